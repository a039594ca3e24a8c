/*
 * Reason value returned by DiscoveryBridge.start, from missing permissions to a scan or pairing
 * already running.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DiscoveryStateFailedReasonBridge {
    UNKNOWN,
    BLE_SCAN_ERROR,
    BLUETOOTH_ADAPTER_TURNED_OFF,
    DISCOVERY_IN_PROGRESS,
    INSUFFICIENT_APP_PERMISSIONS,
    PAIRING_IN_PROGRESS
}
