/*
 * Callback delivering the available sides, the discrete ambient balance range, and whether a
 * balance step can be set.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Sides;

public abstract class AmbientBalanceServiceObserver {
    public abstract void onStateChanged(Sides availableSides, DiscreteRange ambientBalanceDiscreteRange, CanExecuteState setStepCanExecute);
}
