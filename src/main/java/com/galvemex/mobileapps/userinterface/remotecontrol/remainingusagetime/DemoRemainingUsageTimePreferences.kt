/*
 * Keeps the notification flag in a MutableStateFlow that is exposed read-only.
 * enableRutNotifications overwrites it, and collectors then see the new value. The flag starts
 * true and lives only in memory.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// In-memory notification preference for demo mode
@Singleton
class DemoRemainingUsageTimePreferences @Inject constructor() : RemainingUsageTimePreferences {
	private val internalValue = MutableStateFlow(true)

	override val isRemainingUsageTimeNotificationEnabled: StateFlow<Boolean> = internalValue

	override fun enableRutNotifications(value: Boolean) {
		internalValue.value = value
	}
}
