/*
 * Write paths of the coordinator: stored logs, profiles and legacy records, plus commands sent to
 * the devices.
 */
package com.galvemex.health.data.writer

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.HealthProfileWriter
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.utils.datetime.Interval

/** Writes health data to the store and health settings to the devices. */
internal interface DataWriter : HealthProfileWriter {
    /**
     * The only write that does not suspend, so HeartRateTimeoutTask can call it directly from its
     * timer thread; each device reports its own result.
     */
    fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    /**
     * Suspends, unlike the enable call.
     */
    suspend fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    /**
     * Saves each device's log under the given source, interval and metric type.
     */
    suspend fun <T : HealthValue<T>> saveHealthLog(source: Source, interval: Interval, metricType: MetricType, deviceLogs: Map<DeviceInfo, HealthLog<T>>)

    suspend fun deleteHealthLogs()

    /**
     * Stores one heart rate per device.
     */
    suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>)

    /**
     * Writes the profile to the listed devices, whether or not they need it when forceUpdate is
     * set.
     */
    suspend fun writeHealthPropertiesToDevices(healthProfile: HealthProfile, devices: List<String>, forceUpdate: Boolean)

    suspend fun clearAllData()

    suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult

    suspend fun setLegacyHealthRecordsCleared()

    /**
     * The result is a nullable HealthError, not a per-device map like the heart-rate calls.
     */
    suspend fun rebootDevices(): HealthError?
}
