/*
 * Scanning for devices. canStart and canStop say whether a call may be made now, start returns a
 * failure-reason value, and registered observers receive state and device events.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class DiscoveryBridge {
    public abstract BridgeLogger getLogger();

    public abstract boolean canStart();

    public abstract boolean canStop();

    public abstract DiscoveryStateFailedReasonBridge start();

    public abstract void stop();

    public abstract void registerObserver(DiscoveryObserverBridge discoveryObserver);

    public abstract void unregisterObserver(DiscoveryObserverBridge discoveryObserver);
}
