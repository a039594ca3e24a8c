/*
 * A callback that is handed a tracking id as a string.
 */
package com.galvemex.mobileapps.analytics;

public abstract class TrackingIdReceiver {
    public abstract void receive(String trackingId);
}
