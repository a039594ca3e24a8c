package com.galvemex.health.component.service.live.manager

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo

/**
 * Each call reports one Result per requested device, so a failure on one device does not hide the
 * outcome on the others.
 */
internal interface HeartRateLiveMeasurementsManagerInternal {
    /**
     * Enables Live HR mode on the given hearing instruments.
     *
     * @param timeout - duration of Live HR mode
     * @param devices - devices to enable the mode
     */
    fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    /**
     * Stops the Live HR measurements on the target devices.
     *
     * @param devices - devices to disable live measurements
     */
    suspend fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>
}
