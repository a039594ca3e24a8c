/*
 * Declares storage of device wearing periods. Periods are read by request, per boot cycle and
 * device, or as a device-synced slice, and saved with their full log context and device id,
 * returning a Long. Cleanup removes rows lacking a start time, the given boot cycles of one
 * device, or everything.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime

/**
 * Usage (wearing) periods of the devices.
 */
internal interface UsageTimeRepository {
    suspend fun getUsageTime(request: HealthDataRequest): HealthLog<WearingTime>

    suspend fun getUsageTime(ofBootCycleId: Long, ofDevice: String): List<HealthLog.Item<WearingTime>>

    suspend fun getDeviceSyncedUsageTime(offset: Int, count: Int): HealthLog<WearingTime>

    suspend fun saveUsageTime(usageTime: WearingTime, context: DeviceLogItemContext, deviceId: Long, source: Source): Long

    suspend fun containsUsageTimeRecordsWithoutStartTime(): Boolean

    suspend fun deleteUsageTimeRecordsWithoutStartTime()

    suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String)

    suspend fun deleteAll()
}
