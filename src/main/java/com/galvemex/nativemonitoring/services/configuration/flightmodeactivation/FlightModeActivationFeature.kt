package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Puts a device into flight mode.
 */
interface FlightModeActivationFeature : SideDependentFeature {
    suspend fun activate(serialNumber: String?): Result<Unit>
}
