/*
 * Carries a battery status for each side plus an active program description, which may be null.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

data class RutNotificationMonitorData(
    val leftDeviceStatus: DeviceBatteryStatus,
    val rightDeviceStatus: DeviceBatteryStatus,
    val activeProgramDescription: String?,
)
