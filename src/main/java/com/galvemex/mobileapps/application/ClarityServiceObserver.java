/*
 * Callback delivering the available sides, continuous left, right and both ranges, and per-side
 * set-value executability.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Sides;

public abstract class ClarityServiceObserver {
    public abstract void onStateChanged(Sides availableSides, ContinuousRange leftRange, ContinuousRange rightRange, ContinuousRange bothRange, CanExecuteActionSideCollection setValueCanExecute);
}
