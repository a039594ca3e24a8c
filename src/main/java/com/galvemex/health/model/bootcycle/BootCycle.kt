package com.galvemex.health.model.bootcycle

import com.galvemex.health.model.log.ReconstructedTime

/**
 * One run of a device from boot to the next boot, with the seconds spent charging and discharging
 * and the wall-clock time it was reconstructed to.
 */
data class BootCycle(
    val id: Long,
    val reconstructedTime: ReconstructedTime,
    val chargingDuration: Int,
    val dischargingDuration: Int,
) {
    val totalDuration: Long get() = chargingDuration.toLong() + dischargingDuration
}
