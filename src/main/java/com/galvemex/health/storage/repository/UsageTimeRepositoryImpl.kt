/*
 * Serves and stores wearing-time records by delegating to UsageTimeDao and converting each stored
 * entity to a log item with toLogItem. Reads pick one of four DAO queries, depending on whether
 * the request has an unbounded time range and whether it names devices. Range and source reads are
 * wrapped in a HealthLog. Writes build a UsageTimeEntity before inserting it, and deletes pass
 * straight to the DAO.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.UsageTimeDao
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.getInstant

internal class UsageTimeRepositoryImpl(
    private val usageTimeDao: UsageTimeDao
) : UsageTimeRepository {
    /**
     * An empty device list means no device filter. For example, a bounded request with devices
     * ["A"] takes the last branch, and start and end are converted with getInstant.
     */
    override suspend fun getUsageTime(request: HealthDataRequest): HealthLog<WearingTime> =
        if (request.isUnboundTimeRange) {
            // Fetch everything...
            if (request.devices.isEmpty()) {
                usageTimeDao.getUsageTime()
            } else {
                // ...for given device IDs.
                usageTimeDao.getUsageTime(request.devices)
            }
        } else {
            if (request.devices.isEmpty()) {
                // Fetch from a specific time range....
                usageTimeDao.getUsageTime(
                    from = request.start.getInstant(),
                    to = request.end.getInstant()
                )
            } else {
                // ...for given device IDs.
                usageTimeDao.getUsageTime(
                    from = request.start.getInstant(),
                    to = request.end.getInstant(),
                    deviceIds = request.devices
                )
            }
        }.map { it.toLogItem() }.let(::HealthLog)


    /**
     * Returns the mapped list itself, not a HealthLog, unlike the other reads.
     */
    override suspend fun getUsageTime(ofBootCycleId: Long, ofDevice: String) =
        usageTimeDao.getUsageTime(ofBootCycleId, ofDevice).map { it.toLogItem() }

    /**
     * Only rows whose source is Source.DEVICE are read, and offset and count are passed to the DAO
     * unchanged for paging.
     */
    override suspend fun getDeviceSyncedUsageTime(offset: Int, count: Int): HealthLog<WearingTime> =
        usageTimeDao.getUsageTimeBySource(Source.DEVICE, offset, count).map { it.toLogItem() }.let(::HealthLog)

    /**
     * The device is given here as a Long id, while deleteByBootCycleIds takes a serial string.
     */
    override suspend fun saveUsageTime(
        wearingTime: WearingTime,
        context: DeviceLogItemContext,
        deviceId: Long,
        source: Source
    ) =
        usageTimeDao.insertOrIgnoreSuspend(
            UsageTimeEntity.create(
                usageTime = wearingTime,
                context = context,
                deviceId = deviceId,
                source = source
            )
        )

    /**
     * Any count other than zero yields true.
     */
    override suspend fun containsUsageTimeRecordsWithoutStartTime() =
        usageTimeDao.getNumberOfRecordsWithoutStartTime() != 0

    override suspend fun deleteUsageTimeRecordsWithoutStartTime() =
        usageTimeDao.deleteRecordsWithoutStartTime()

    override suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String) {
        usageTimeDao.deleteByBootCycleIds(ofBootCycleIds, deviceSerial)
    }

    override suspend fun deleteAll() {
        usageTimeDao.deleteAll()
    }
}
