/*
 * Declares a one-shot read of the Bluetooth classic pairing state, answered through a callback.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** Reads whether the hearing devices are paired over Bluetooth classic. */
interface BluetoothClassicPairingAvailabilityFeature : MonitoringSideIndependentFeature {
    fun read(result: (AsyncResult<BluetoothClassicPairingState, SMError>) -> Unit)
}

data class BluetoothClassicPairingState(val value: Boolean) {
    /**
     * Returns the same flag as value, so the two never differ.
     */
    fun isPairedWithBluetoothClassic() = value
}
