/*
 * Battery display state, whose BatteryIndicator case carries a level that may be null.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state

sealed class BatteryState {
    data class BatteryIndicator(
        val batteryLevel: Int?
    ) : BatteryState()
}
