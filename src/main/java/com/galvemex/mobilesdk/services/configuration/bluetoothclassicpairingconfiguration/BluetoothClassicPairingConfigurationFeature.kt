package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** The Bluetooth classic pairing activation setting of the hearing devices: its [value], switched by [activate] and [deactivate]. */
interface BluetoothClassicPairingConfigurationFeature : MonitoringSideIndependentFeature {
    val value: Observable<AsyncResult<BluetoothClassicPairingActivationState, SMError>>

    fun activate(result: (AsyncResult<Unit, SMError>) -> Unit)

    fun deactivate(result: (AsyncResult<Unit, SMError>) -> Unit)
}

enum class BluetoothClassicPairingActivationState { ACTIVE, INACTIVE }
