/*
 * Declares the operations for registering listeners and requesting a rendezvous id read.
 */
package com.galvemex.remotesupport.manager.monitoring;

import androidx.annotation.NonNull;

public interface MonitoringManager {
    void addListener(final @NonNull RendezvousIdListener listener);
    void readRendezvousId();
}
