/*
 * Gives the current ApplicationState on demand and keeps ApplicationStateObserver instances
 * registered for later changes.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class ApplicationStateProvider {
    public abstract ApplicationState getApplicationState();

    public abstract void registerObserver(ApplicationStateObserver observer);

    public abstract void unregisterObserver(ApplicationStateObserver observer);
}
