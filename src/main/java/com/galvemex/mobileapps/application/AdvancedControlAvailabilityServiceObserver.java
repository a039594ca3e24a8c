/*
 * Callback reporting separately whether the left and the right advanced control are available.
 */
package com.galvemex.mobileapps.application;

public abstract class AdvancedControlAvailabilityServiceObserver {
    public abstract void onStateChanged(boolean leftIsAvailable, boolean rightIsAvailable);
}
