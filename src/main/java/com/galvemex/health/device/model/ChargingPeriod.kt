package com.galvemex.health.device.model

import com.galvemex.health.model.device.HCBatteryChargingState

/**
 * A period in which the device was charging or not, within one boot cycle: it starts
 * [startTime] seconds after the boot and lasts [duration] seconds.
 */
data class ChargingPeriod(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    val state: HCBatteryChargingState,
)
