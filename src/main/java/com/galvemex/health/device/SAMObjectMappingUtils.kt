/*
 * Maps a ChargingState to HCBatteryChargingState: CHARGING becomes CHARGING, and every other state
 * falls into the else branch and becomes DISCHARGING.
 */
package com.galvemex.health.device

import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.health.model.device.HCBatteryChargingState

/**
 * Converts [ChargingState] to [HCBatteryChargingState]
 *
 * @receiver [ChargingState] object to convert.
 */
internal fun ChargingState.toBatteryChargingState(): HCBatteryChargingState {
    val state = this
    return when (state) {
        ChargingState.CHARGING -> HCBatteryChargingState.CHARGING
        else -> HCBatteryChargingState.DISCHARGING
    }
}
