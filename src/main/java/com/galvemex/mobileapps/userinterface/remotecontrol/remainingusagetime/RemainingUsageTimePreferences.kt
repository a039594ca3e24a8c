/*
 * Contract for reading the RUT notification switch as a StateFlow and for setting it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import kotlinx.coroutines.flow.StateFlow

interface RemainingUsageTimePreferences {
    val isRemainingUsageTimeNotificationEnabled: StateFlow<Boolean>

    fun enableRutNotifications(value: Boolean)
}
