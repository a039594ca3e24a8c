package com.galvemex.nativemonitoring.services.configuration.tapsensitivity

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * How hard a tap must be on each device.
 */
interface TapSensitivityFeature : SideDependentFeature {
    val values: StateFlow<Map<MonitoringDevice, Result<TapSensitivity>>>

    suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit>
}

/** How hard a tap must be. */
enum class TapSensitivity { LOW, MEDIUM, HIGH }
