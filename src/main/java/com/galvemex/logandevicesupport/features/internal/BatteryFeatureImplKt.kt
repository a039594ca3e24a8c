/*
 * Maps the device's two battery-state enums onto the library's BatteryState, which both decoding
 * paths use.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BatteryStateV2
import com.galvemex.communicationtypes.generated.BatteryState as DeviceBatteryState

/**
 * This has no else branch, so adding a BatteryStateV2 constant breaks compilation until it is
 * mapped.
 */
internal fun BatteryStateV2.toLdsBatteryState(): BatteryState = when (this) {
    BatteryStateV2.INITIALIZING -> BatteryState.INITIALIZING
    BatteryStateV2.WARNING -> BatteryState.WARNING
    BatteryStateV2.NORMAL -> BatteryState.NORMAL
}

/**
 * Any state not listed here, including any added later, maps to UNDEFINED.
 */
internal fun DeviceBatteryState.toLdsBatteryState(): BatteryState = when (this) {
    DeviceBatteryState.EOL -> BatteryState.EOL
    DeviceBatteryState.WARNING -> BatteryState.WARNING
    DeviceBatteryState.FITTING_MARGIN_LEVEL -> BatteryState.FITTING_MARGIN_LEVEL
    DeviceBatteryState.NORMAL -> BatteryState.NORMAL
    else -> BatteryState.UNDEFINED
}
