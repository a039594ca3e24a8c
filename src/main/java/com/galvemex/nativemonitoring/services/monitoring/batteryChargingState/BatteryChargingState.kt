package com.galvemex.nativemonitoring.services.monitoring.batteryChargingState

/**
 * Represents the charging state information of the battery.
 */
public enum class BatteryChargingState {
    /**
     * The device is charging its battery
     */
    CHARGING,

    /**
     * The device is running on battery power
     */
    DISCHARGING
}
