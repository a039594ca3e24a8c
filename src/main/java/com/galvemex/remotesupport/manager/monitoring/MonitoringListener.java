package com.galvemex.remotesupport.manager.monitoring;

/**
 * Listens to what the monitoring of the devices reads: their rendezvous ids.
 */
public interface MonitoringListener extends RendezvousIdListener {
}
