/*
 * Gathers every read path that the coordinator serves: stored logs and profiles, the devices' live
 * values and states, boot cycles, and sync settings.
 */
package com.galvemex.health.data.reader

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.data.HealthLogReader
import com.galvemex.health.data.HealthProfileReader
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Reads the stored health data and the devices' live values. */
internal interface DataReader : HealthLogReader, HealthProfileReader {
    /**
     * Reads the boot cycle state that the given devices report.
     */
    suspend fun getBootCycleStateData(devices: List<DeviceInfo>): Map<DeviceInfo, BootCycleState>

    /**
     * Each device has its own Result, so a failure on one device leaves the values of the others
     * intact.
     */
    suspend fun <T : HealthValue<T>> getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<LiveValue<T>>>

    /**
     * Emits one device's heart rate at a time as it arrives, instead of a map of all devices.
     */
    fun getLiveHeartRateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>>

    /**
     * The flow form follows state changes over time, while getBatteryChargingState reads all
     * devices once.
     */
    fun getBatteryChargingStateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>>

    suspend fun getBatteryChargingState(devices: List<DeviceInfo>): Map<DeviceInfo, Result<HCBatteryChargingState>>

    suspend fun getPhoneEarDevices(): List<DeviceInfo>

    /**
     * The single-device overload returns null when no boot cycle is known; the list overload keys
     * its results by device string and can hold null values.
     */
    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle?>

    /**
     * getBootCycle returns null for an unknown id, while getBootCycles returns a list and has no
     * null entries.
     */
    fun getBootCycle(id: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    /**
     * Maps each instant at which the sync setting took effect to its state within the interval.
     */
    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun getHealthLogMetadata(type: MetricType, interval: Interval): HealthLogMetadata

    suspend fun isLegacyHealthRecordsCleared(): Boolean
}
