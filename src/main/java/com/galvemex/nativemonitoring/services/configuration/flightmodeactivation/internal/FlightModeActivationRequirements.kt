/*
 * Lists the single device object, the disable-wireless-protocols action, that the flight-mode
 * feature passes to its side-dependent feature as requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object FlightModeActivationRequirements : FeatureRequirements {

    override  val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION
    )
}
