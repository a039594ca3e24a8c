package com.galvemex.logandevicesupport.features.internal

/** The battery of one device: charging, charge in percent, state and health. */
data class BatteryInformation(
    val isCharging: Boolean,
    val percentage: Int,
    val batteryState: BatteryState,
    val actualCapacity: Int,
    val fullChargeCycles: Long,
    val partialCycles: Long,
)

enum class BatteryState {
    UNDEFINED,
    INITIALIZING,
    NORMAL,
    WARNING,
    FITTING_MARGIN_LEVEL,
    EOL,
}
