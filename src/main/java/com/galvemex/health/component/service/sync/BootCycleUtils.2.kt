package com.galvemex.health.component.service.sync

import com.galvemex.health.device.model.ChargingPeriod
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * Keeps only the periods whose bootCycleId equals the given id, in their original order.
 */
fun List<ChargingPeriod>.ofBootCycle(with: Long): List<ChargingPeriod> {
    return filter { it.bootCycleId == with }
}

fun List<ChargingPeriod>.hasCharging(): Boolean {
    return any { it.state == HCBatteryChargingState.CHARGING }
}

fun List<ChargingPeriod>.hasDischarging(): Boolean {
    return any { it.state == HCBatteryChargingState.DISCHARGING }
}

fun List<HCChargingPeriod>.charging(): List<HCChargingPeriod> {
    return filter { it.state == HCChargingPeriod.State.CHARGING }
}

fun List<HCChargingPeriod>.discharging(): List<HCChargingPeriod> {
    return filter { it.state == HCChargingPeriod.State.DISCHARGING }
}

/**
 * Total duration of all periods in the list; an empty list gives 0.
 */
fun List<HCChargingPeriod>.duration(): Int {
    return sumOf { it.duration }
}
