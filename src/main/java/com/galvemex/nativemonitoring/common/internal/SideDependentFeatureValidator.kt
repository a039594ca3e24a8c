/*
 * Checks that a serial number belongs to a device in a per-device feature state map and that the
 * feature is usable on that device. It returns the device or a MonitoringError.
 */
package com.galvemex.nativemonitoring.common.internal

import androidx.annotation.RestrictTo
import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.flow.StateFlow

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SideDependentFeatureValidator(
    val logger: PrivacyLogger,
    private val state: StateFlow<Map<MonitoringDevice, FeatureState>>,
) {
    fun validate(serialNumber: String?): Result<MonitoringDevice> {
        // Takes one snapshot, so the device lookup and the state check read the same map.
        val currentState = state.value
        // Matches by equality with the descriptor's serial number; if two devices share one, the
        // first found wins. No match gives InvalidArgument with InvalidDevice.
        val device = currentState.keys.find { it.descriptor.serialNumber == serialNumber }

        if (device == null) {
            return Result.failure(MonitoringError.InvalidArgument(InvalidArgumentReason.InvalidDevice()))
        }

        val featureState = currentState[device]
        logger.verbose(
            this.TAG,
            "validateFeatureState".toPublic(),
            device.toSerialNumber(),
            "state: $featureState".toPublic(),
        )

        // Any NotAvailable reason is reported as NotConnected, and NotSupported as NotSupported;
        // every other state, such as Available, returns the device.
        return when (featureState) {
            is FeatureState.NotSupported -> Result.failure(MonitoringError.NotSupported())
            is FeatureState.NotAvailable -> Result.failure(MonitoringError.NotConnected())
            else -> Result.success(device)
        }
    }
}
