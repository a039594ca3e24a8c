/*
 * Translates mobilecore device descriptors and their CROS, fitting-side and hearing-system values
 * into nativemonitoring types. It also maps feature states keyed by monitoring device back onto
 * the SDK's paired devices. The two kinds of device are matched only by serial number:
 * toPairedDeviceState relies on getPairedDevice and drops any device that has no match.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkHearingSystemType
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.feature.FeatureState

import kotlinx.coroutines.flow.MutableStateFlow

internal fun com.galvemex.mobilecore.device.descriptor.DeviceDescriptor.toMonitoringDeviceDescriptor(): DeviceDescriptor {
    // The ids and serial number become strings through toString, and the CROS identification is
    // held in a MutableStateFlow seeded from the descriptor's current value.
    return MonitoringDeviceDescriptorImpl(
        baseProductId = baseProductId.toString(),
        crosIdentification = MutableStateFlow(crosIdentification.toMonitoringCrosIdentification()),
        hearingSystemType = hearingSystemType.toMonitoringHearingSystemType(this),
        productId = productId.toString(),
        serialNumber = serialNumber.toString(),
        side = fittingSide.toMonitoringSide(),
    )
}

internal fun com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification?.toMonitoringCrosIdentification(): CrosIdentification {
    // A missing identification is treated as NO_CROS.
    return when (this) {
        com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
        com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
        else -> CrosIdentification.NO_CROS
    }
}

internal fun FittingSide.toMonitoringSide(): Side {
    return when (this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }
}

internal fun com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType?.toMonitoringHearingSystemType(
    descriptor: com.galvemex.mobilecore.device.descriptor.DeviceDescriptor,
): HearingSystemType {
    // The raw type is not converted on its own: the SDK conversion also receives the descriptor's
    // binauralGroupId, and its three outcomes map one to one onto the monitoring enum.
    return when (this.toSdkHearingSystemType(descriptor.binauralGroupId)) {
        com.galvemex.mobilesdk.services.common.HearingSystemType.MONAURAL -> HearingSystemType.MONAURAL
        com.galvemex.mobilesdk.services.common.HearingSystemType.BINAURAL -> HearingSystemType.BINAURAL
        com.galvemex.mobilesdk.services.common.HearingSystemType.BIMODAL -> HearingSystemType.BIMODAL
    }
}

internal fun Map<MonitoringDevice, FeatureState>.toPairedDeviceState(pairedDevices: Set<PairedDevice>): Map<PairedDevice, com.galvemex.mobilesdk.services.common.FeatureState> {
    // If two monitoring devices resolve to the same key, including null, the later entry replaces
    // the earlier one. filterNotNullKeys then removes the unmatched entry, so states for devices A
    // (serial matching P) and B (no match) end as {P: state of A}.
    return mapKeys { (monitoringDevice, _) ->
        monitoringDevice.getPairedDevice(pairedDevices)
    }
        .mapValues { (_, featureState) ->
            featureState.toFeatureState()
        }
        .filterNotNullKeys()
}

internal fun MonitoringDevice.getPairedDevice(pairedDevices: Set<PairedDevice>): PairedDevice? {
    // Returns the first paired device with an equal serial number, or null if none matches.
    return pairedDevices.find { it.serialNumber == descriptor.serialNumber }
}
