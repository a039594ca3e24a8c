/*
 * Suspends for the first device-state map and returns the first device key marked RUNNING, in that
 * map's own iteration order.
 */
package com.galvemex.mobileapps.application.devices

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.firstOrNull

/**
 * The result is null if the flow completes without emitting or if no entry is RUNNING, and later
 * emissions are never read.
 */
suspend fun DeviceProperties.getFirstConnectedDeviceKey(): DeviceKey? =
    deviceStates.firstOrNull()?.entries?.firstOrNull { it.value == DeviceState.RUNNING }?.key
