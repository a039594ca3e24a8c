/*
 * Callback told which sides are available after they change.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Sides;

public abstract class AvailableSidesObserver {
    public abstract void onAvailableSidesChanged(Sides availableSides);
}
