/*
 * Exposes whether notification is available, along with a suspending monitor entry point.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

interface RemainingUsageTimeMonitor {
	val rutNotificationAvailable: Boolean

	suspend fun monitorRut()
}
