/*
 * Holds one device's connection state, battery percent and remaining usage time, and defaults to
 * NOT_PAIRED with no values.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import com.galvemex.mobileapps.userinterface.common.connection.DeviceConnectionState
import kotlin.time.Duration

data class DeviceBatteryStatus(
	val connectionState: DeviceConnectionState = DeviceConnectionState.NOT_PAIRED,
	val batteryPercent: Int? = null,
	val rutValue: Duration? = null,
)
