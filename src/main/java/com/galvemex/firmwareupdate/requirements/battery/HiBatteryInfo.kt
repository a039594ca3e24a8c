package com.galvemex.firmwareupdate.requirements.battery

/**
 * The battery of a hearing device: a charge level in percent, or for devices without one, the
 * state of a non-rechargeable battery.
 */
sealed interface HiBatteryInfo {
    data class Rechargeable(val level: Int) : HiBatteryInfo
    data class NonRechargeable(val state: State) : HiBatteryInfo

    enum class State {
        INITIALIZING,
        NORMAL,
        WARNING,
    }
}
