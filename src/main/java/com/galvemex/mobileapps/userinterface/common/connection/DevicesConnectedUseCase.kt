/*
 * Derives connection-status flows from the monitoring manager's per-device state map. Each flow
 * maps every emitted map to a value and drops consecutive duplicates. The side flows then turn a
 * nullable Boolean into a three-way DeviceConnectionState.
 */
package com.galvemex.mobileapps.userinterface.common.connection

import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DevicesConnectedUseCase @Inject constructor(
    monitoringManager: MonitoringManager
) {
    /**
     * True only if every device is RUNNING; an empty map yields true, since all() over no elements
     * is true.
     */
    val allDevicesConnected: Flow<Boolean> =
            monitoringManager.deviceStates
                    .map { states -> states.values.all { state -> state == DeviceState.RUNNING } }
                    .distinctUntilChanged()

    /**
     * Uses the first entry whose key is on the left side, and null if there is none. Duplicates
     * are dropped before mapping, so repeated equal maps emit once.
     */
    val leftDeviceConnected: Flow<DeviceConnectionState> =
            monitoringManager.deviceStates
                    .map { states ->
                        states.entries.firstOrNull { it.key.side == Side.LEFT }?.let { it.value == DeviceState.RUNNING }
                    }
                    .distinctUntilChanged()
                    .mapToDeviceConnectionState()

    /**
     * Mirrors the left flow, so a map holding only a left device emits NOT_PAIRED here.
     */
    val rightDeviceConnected: Flow<DeviceConnectionState> =
            monitoringManager.deviceStates
                    .map { states ->
                        states.entries.firstOrNull { it.key.side == Side.RIGHT }?.let { it.value == DeviceState.RUNNING }
                    }
                    .distinctUntilChanged()
                    .mapToDeviceConnectionState()

    // A missing device (null) means no device is paired on that side.
    private fun Flow<Boolean?>.mapToDeviceConnectionState(): Flow<DeviceConnectionState> =
            map { deviceConnected ->
                when (deviceConnected) {
                    true -> DeviceConnectionState.CONNECTED
                    false -> DeviceConnectionState.DISCONNECTED
                    null -> DeviceConnectionState.NOT_PAIRED
                }
            }
}
