package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Activates or deactivates the Bluetooth Classic pairing of this phone on the phone ear side
 * device.
 */
interface BluetoothClassicPairingConfigurationFeature : SideIndependentFeature {
    /** The current activation state, or the error that kept it from being read. */
    val value: StateFlow<Result<BluetoothClassicPairingActivationState>>

    suspend fun activate(): Result<Unit>

    suspend fun deactivate(): Result<Unit>
}

/** Whether the Bluetooth Classic pairing of this phone is active. */
enum class BluetoothClassicPairingActivationState { ACTIVE, INACTIVE }
