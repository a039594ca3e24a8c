package com.galvemex.health.model.device

/**
 * A charging or discharging period of a boot cycle, in seconds since boot.
 */
data class HCChargingPeriod(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    val state: State,
    override val seqNo: Int,
) : Sequential {
    enum class State { CHARGING, DISCHARGING }
}

enum class HCBatteryChargingState { CHARGING, DISCHARGING, UNDEFINED }

fun HCBatteryChargingState.isCharging(): Boolean = this == HCBatteryChargingState.CHARGING
