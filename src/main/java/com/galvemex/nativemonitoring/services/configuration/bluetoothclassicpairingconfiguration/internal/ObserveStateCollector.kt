/*
 * Bridges a FeatureState flow to BluetoothClassicPairingConfigurationFeatureImpl: each emitted
 * state calls exactly one of two impl methods.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.feature.FeatureState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the activation state each time the feature becomes available; in any other state the value
 * waits as FeatureIsInitialising.
 */
internal class ObserveStateCollector(
    private val bluetoothClassicPairingConfigurationFeatureImpl: BluetoothClassicPairingConfigurationFeatureImpl,
) : FlowCollector<FeatureState> {
    override suspend fun emit(value: FeatureState) {
        // Compares by equality with the Available data object, so NotSupported and every
        // NotAvailable reason take the error branch.
        if (value == FeatureState.Available) {
            // Runs inside emit, so the collecting flow waits for this read before handling the
            // next state.
            bluetoothClassicPairingConfigurationFeatureImpl.readBluetoothClassicPairingActivationState()
        } else {
            bluetoothClassicPairingConfigurationFeatureImpl.updateValueWithError(
                MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising),
            )
        }
    }
}
