/*
 * Reads and writes streaming time through StreamingTimeDao. Queries choose a DAO overload from the
 * request's time bounds and device list and wrap the mapped rows in a HealthLog, while
 * device-synced reads page through Source.DEVICE rows. Writes turn models into StreamingTimeEntity
 * rows tagged with an interval id and a source, either singly or in one batch, and deletes remove
 * rows by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.StreamingTimeDao
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.utils.getInstant

internal class StreamingTimeRepositoryImpl(
    private val streamingTimeDao: StreamingTimeDao
) : StreamingTimeRepository {

    override suspend fun getStreamingTime(request: HealthDataRequest): HealthLog<StreamingTime> {
        // An unbound range is checked first, so start and end are ignored for it. An empty device
        // list selects the overload without a device filter rather than an empty one.
        val streamingTime: List<StreamingTimeSelect> = when {
            request.isUnboundTimeRange -> when {
                request.devices.isEmpty() -> streamingTimeDao.getStreamingTime()
                else -> streamingTimeDao.getStreamingTime(request.devices)
            }
            request.devices.isEmpty() -> streamingTimeDao.getStreamingTime(
                startInstant = request.start.getInstant(),
                endInstant = request.end.getInstant(),
            )
            else -> streamingTimeDao.getStreamingTime(
                startInstant = request.start.getInstant(),
                endInstant = request.end.getInstant(),
                devices = request.devices
            )
        }
        return HealthLog(
            items = streamingTime.map { it.toLogItem() }
        )
    }

    override suspend fun getDeviceSyncedStreamingTime(
        offset: Int, count: Int
    ): HealthLog<StreamingTime> {
        // Offset and count go to the DAO unchanged, alongside the fixed Source.DEVICE filter.
        val streamingTime = streamingTimeDao.getStreamingTimeBySource(source = Source.DEVICE, offset = offset, count = count)
        return HealthLog(items = streamingTime.map { it.toLogItem() })
    }

    override suspend fun getStreamingTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<StreamingTime>> {
        // This overload takes ofDevice before bootCycleId, the reverse of the step count overload,
        // and the named arguments keep the DAO call independent of that order. It returns bare
        // items, not a HealthLog.
        return streamingTimeDao
            .getStreamingTime(
                bootCycleId = bootCycleId, 
                ofDevice = ofDevice, 
                intervalsToIgnoreIds = intervalsToIgnoreIds
            )
            .map { it.toLogItem() }
    }

    override suspend fun saveStreamingTime(
        streamingTime: StreamingTime,
        intervalId: Long,
        source: Source
    ) {
        val streamingTimeEntity = StreamingTimeEntity.create(streamingTime, intervalId, source)
        streamingTimeDao.insertOrIgnoreSuspend(streamingTimeEntity)
    }

    override suspend fun saveStreamingTime(
        streamingTime: Map<Long, StreamingTime>,
        source: Source
    ) {
        // Each map key becomes an entity's interval id and each value its model, all with the same
        // source. They are sent in one DAO call, so an empty map sends an empty list.
        streamingTimeDao.insertOrIgnoreSuspend(
            streamingTime.map { StreamingTimeEntity.create(
                streamingTime = it.value, intervalId = it.key, source = source) }
        )
    }

    override suspend fun deleteStreamingTimeByIntervalIds(intervalIds: List<Long>) {
        streamingTimeDao.deleteByIntervalIds(intervalIds)
    }
}
