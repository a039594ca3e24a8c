package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the kind of power source attached to a device.
 */
interface AttachedPowerSourceFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<AttachedPowerSourceBox>
}

/** The power source a device reports. */
data class AttachedPowerSourceBox(val attachedPowerSource: AttachedPowerSource)

/** The kinds of power source. */
enum class AttachedPowerSource { RECHARGEABLE, NON_RECHARGEABLE, FITTING_DEVICE }
