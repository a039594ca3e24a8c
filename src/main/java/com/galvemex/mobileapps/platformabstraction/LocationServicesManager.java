/*
 * Reports whether location services are needed and enabled, can request enabling, and keeps
 * LocationServicesObserver listeners for state changes.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class LocationServicesManager {
    public abstract boolean isNeeded();

    public abstract boolean isEnabled();

    public abstract void enable();

    public abstract void registerObserver(LocationServicesObserver observer);

    public abstract void unregisterObserver(LocationServicesObserver observer);
}
