/*
 * Converts an SDK error into the failure reason that DiscoveryBridge.start returns. Only a
 * DiscoveryFailure error carries a specific reason, and each of its reason kinds maps to the
 * bridge value of matching meaning; every other error type becomes UNKNOWN.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateFailedReasonBridge
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason

internal fun SMError.toDiscoveryStateFailedReasonBridge(): DiscoveryStateFailedReasonBridge {
    return when(this) {
        is SMError.DiscoveryFailure -> {
            // This inner when has no else branch, so it must stay exhaustive over
            // DiscoveryFailureReason, and a new reason subtype will not compile until it is mapped
            // here.
            return when (reason) {
                is DiscoveryFailureReason.BleScanError -> DiscoveryStateFailedReasonBridge.BLE_SCAN_ERROR
                is DiscoveryFailureReason.BluetoothAdapterTurnedOff -> DiscoveryStateFailedReasonBridge.BLUETOOTH_ADAPTER_TURNED_OFF
                is DiscoveryFailureReason.DiscoveryInProgress -> DiscoveryStateFailedReasonBridge.DISCOVERY_IN_PROGRESS
                is DiscoveryFailureReason.InsufficientAppPermissions -> DiscoveryStateFailedReasonBridge.INSUFFICIENT_APP_PERMISSIONS
                is DiscoveryFailureReason.PairingInProgress -> DiscoveryStateFailedReasonBridge.PAIRING_IN_PROGRESS
            }
        }
        else -> DiscoveryStateFailedReasonBridge.UNKNOWN
    }
}
