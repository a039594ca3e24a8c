/*
 * Reads and writes heart-rate records through HeartRateDao, converting stored entities into
 * HeartRate log items and back. Reads pick one of four DAO queries based on whether the request
 * has a bounded time range and whether it names devices. Each row is then mapped with toLogItem
 * and the list is wrapped in a HealthLog. Writes build HeartRateEntity rows with
 * HeartRateEntity.create and pass them to insertOrIgnoreSuspend, one at a time or as a list.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.HeartRateDao
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.utils.getInstant

internal class HeartRateRepositoryImpl(
    private val heartRateDao: HeartRateDao
) : HeartRateRepository {

    override suspend fun getHeartRate(request: HealthDataRequest): HealthLog<HeartRate> {
        // Branch order matters: the combined case must come first, because the second branch would
        // also match a bounded request and drop its device filter. For example, a bounded request
        // with devices {3, 7} queries with start, end and [3, 7].
        val heartRateList = when {
            !request.isUnboundTimeRange && request.devices.isNotEmpty() -> {
                val start = request.start.getInstant()
                val end = request.end.getInstant()
                val deviceIds = request.devices.toList()
                heartRateDao.getHeartRateRecords(start, end, deviceIds)
            }

            !request.isUnboundTimeRange -> {
                val start = request.start.getInstant()
                val end = request.end.getInstant()
                heartRateDao.getHeartRateRecords(start, end)
            }

            request.devices.isNotEmpty() -> {
                val deviceIds = request.devices.toList()
                heartRateDao.getHeartRateRecords(deviceIds)
            }

            else -> {
                // Unbounded range and no devices, so no filter is passed.
                heartRateDao.getHeartRateRecords()
            }
        }.map {
            it.toLogItem()
        }
        return HealthLog(heartRateList)
    }

    override suspend fun getDeviceSyncedHeartRate(offset: Int, count: Int): HealthLog<HeartRate> {
        // Only rows with Source.DEVICE, paged by offset and count.
        val heartRate = heartRateDao.getHeartRateBySource(Source.DEVICE, offset, count).map {
            it.toLogItem()
        }

        return HealthLog(heartRate)
    }

    override suspend fun saveHeartRate(
        data: HeartRate,
        context: DeviceLogItemContext,
        deviceId: Long,
        source: Source
    ) {
        val heartRate = HeartRateEntity.create(data, context, deviceId, source)
        heartRateDao.insertOrIgnoreSuspend(heartRate)
    }

    override suspend fun saveHeartRate(data: HealthLog<HeartRate>, deviceIds: List<Long>, source: Source) {
        // Items and deviceIds are paired by position, so deviceIds needs at least as many entries
        // as data.items or indexing throws.
        val heartRate = data.items.mapIndexed { index, item ->
            HeartRateEntity.create(
                data = item.value,
                context = item.context,
                deviceId = deviceIds[index],
                source = source
            )
        }
        heartRateDao.insertOrIgnoreSuspend(heartRate)
    }

    override suspend fun containsHeartRateRecordsWithoutStartTime(): Boolean {
        // True for any count other than zero.
        return heartRateDao.getNumberOfRecordsWithoutStartTime() != 0
    }

    override suspend fun deleteHeartRateRecordsWithoutStartTime() {
        heartRateDao.deleteRecordsWithoutStartTime()
    }

    override suspend fun deleteAll() {
        heartRateDao.deleteAll()
    }

}
