/*
 * Publishes a scan start failure as a failed Result on the internal discovered-devices flow. A
 * BluetoothScanStartError is wrapped in DiscoveryStartingError, and any other throwable passes
 * through as is.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanStartError

internal suspend fun DiscoveryServiceImpl.State.emitScanStartFailure(cause: Throwable) {
    val failure = when (cause) {
        is BluetoothScanStartError -> DiscoveryStartingError(cause)
        else -> cause
    }
    internalDiscoveredDevicesFlow.emit(Result.failure(failure))
}
