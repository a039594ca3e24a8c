/*
 * Offers a per-device value and a per-serial update, and reuses the TapSensitivity levels of the
 * tap sensitivity feature.
 */
package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity

import kotlinx.coroutines.flow.StateFlow

/**
 * How hard a single tap must be on each device.
 */
interface SingleTapSensitivityFeature : SideDependentFeature {
    /**
     * Each device holds its own Result, so a failure is reported per device.
     */
    val values: StateFlow<Map<MonitoringDevice, Result<TapSensitivity>>>

    /**
     * Takes a serial number, not a MonitoringDevice as in the keys of values.
     */
    suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit>
}
