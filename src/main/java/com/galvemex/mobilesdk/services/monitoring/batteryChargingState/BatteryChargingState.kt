package com.galvemex.mobilesdk.services.monitoring.batteryChargingState

/**
 * Represents the battery charging state of a paired device.
 */
enum class BatteryChargingState {
    /**
     * Battery is charging.
     */
    CHARGING,

    /**
     * Battery is discharging.
     */
    DISCHARGING
}
