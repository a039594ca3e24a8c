/*
 * Declares per-side battery status, description type, support and battery view state as flows,
 * along with bottom sheet visibility that is set through setRutBottomSheetVisibility.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.BatteryRemainingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RemainingUsageTimeManager {

	/**
	 * This is a StateFlow, so it always has a current value that can be read directly.
	 */
	val isBottomSheetVisible: StateFlow<Boolean>

	val leftDeviceBatteryStatus: Flow<DeviceBatteryStatus>
	val rightDeviceBatteryStatus: Flow<DeviceBatteryStatus>
	val rutProgramDescriptionType: Flow<RutDescriptionType?>
	val rutSupported: Flow<Boolean>
	val batteryRemainingViewState: Flow<BatteryRemainingViewState>

	fun setRutBottomSheetVisibility(value: Boolean)
}
