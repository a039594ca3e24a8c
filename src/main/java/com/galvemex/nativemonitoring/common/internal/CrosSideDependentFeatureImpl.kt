package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope

/**
 * Side dependent feature for CROS devices.
 *
 * States reported for a CROS Rx device are also applied to the CROS Tx device. States reported
 * for the CROS Tx device itself are ignored while a CROS Rx device is present.
 */
internal class CrosSideDependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    requirements: FeatureRequirements,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(scope)
) : SideDependentFeatureImpl(
    devices,
    scope,
    logger,
    requirements,
    deviceConnectionObserver,
    deviceSupportedFeatureObserver
) {
    override fun updateStates(device: MonitoringDevice, state: FeatureState) {
        // A Tx-reported state is dropped while an Rx device exists, so the Tx side only ever
        // mirrors the Rx state and the two sides cannot diverge.
        if (device.isCrosTx() && containsCrosRxDevice) {
            return
        }
        // The Rx state is applied to the Tx device first, then to the Rx device itself. If there
        // is no Tx device, only the Rx device is updated.
        if (device.isCrosRx()) {
            crosTxDevice?.let { crosTxDevice ->
                super.updateStates(crosTxDevice, state)
            }
        }
        super.updateStates(device, state)
    }
}
