package com.galvemex.health.device.model

import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

/**
 * The device's current boot cycle as read from it: the boot cycle's id, the seconds since it
 * began and whether the device is charging now.
 */
data class ExtBootCycleState(
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val chargingState: HCBatteryChargingState,
) {
    val id: Long get() = bootCycleId

    val state: HCBatteryChargingState get() = chargingState
}

/**
 * The current boot cycle's wall-clock span, counted back from [from]: with 3600 s since boot and
 * [from] at 11:00, it runs exactly from 10:00 to 11:00.
 */
fun ExtBootCycleState.getReconstructedTime(from: Instant = Instant.now()): ReconstructedTime =
    ReconstructedTime.createExactInterval(from.minusSeconds(timeSinceBoot), from)
