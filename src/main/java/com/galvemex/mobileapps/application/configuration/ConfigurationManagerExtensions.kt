/*
 * Suspends a caller until the manager reports that at least one device is RUNNING.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun ConfigurationManager.waitForAnyDeviceConnected() {
    // first returns on the first true emission and suspends until one arrives.
    this.anyDeviceConnected.first { it }
}

private val ConfigurationManager.anyDeviceConnected: Flow<Boolean>
    get() = deviceStates
        .map {
            // An empty collection maps to false.
            it.isNotEmpty() && it.any { deviceState -> deviceState.value == DeviceState.RUNNING }
        }
