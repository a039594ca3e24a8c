package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A connection state reported for one device. */
internal data class DeviceConnectionStateResult(val device: MonitoringDevice, val state: DeviceConnectionState)

/** The feature state of one device, worked out from the objects and files it supports. */
internal data class DeviceSupportedFeatureResult(
    val device: MonitoringDevice,
    val requestedFeatures: List<DeviceObjectId>,
    val state: FeatureState,
)

/**
 * Reports each connection state of a device, the current one first. A new request for the same
 * device replaces the former one, so each device is reported once per change.
 */
internal class DeviceConnectionObserver(private val scope: CoroutineScope) {
    private val jobs = mutableMapOf<MonitoringDevice, Job>()

    @Synchronized
    fun observeDeviceConnectionStates(
        device: MonitoringDevice,
        onDeviceConnectionStateChanged: (DeviceConnectionStateResult) -> Unit,
    ) {
        jobs.remove(device)?.cancel()
        jobs[device] = scope.launch {
            device.connectionState.collect { onDeviceConnectionStateChanged(DeviceConnectionStateResult(device, it)) }
        }
    }
}
