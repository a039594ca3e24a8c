/*
 * Answers whether the device is online and by which connection type, and keeps
 * WebConnectivityObserver listeners for changes.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class WebConnectivity {
    public abstract boolean getIsConnectedToInternet();

    public abstract WebConnectionType getInternetConnectionType();

    public abstract void registerObserver(WebConnectivityObserver observer);

    public abstract void unregisterObserver(WebConnectivityObserver observer);
}
