/*
 * Each ambient time read and write goes straight to the DAO, and each row read becomes a log item
 * through toLogItem. The request read picks one of four DAO queries by whether the time range is
 * unbound and whether any devices are given. The boot cycle read passes on the ids of the
 * intervals to skip, and a save builds an entity that the DAO inserts or ignores.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.AmbientTimeDao
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.utils.getInstant

internal class AmbientTimeRepositoryImpl(
    private val ambientTimeDao: AmbientTimeDao
) : AmbientTimeRepository {

    /**
     * Same selection as the other metrics: an unbound range ignores start and end, and an empty
     * device set applies no device filter.
     */
    override suspend fun getRawAmbientTime(request: HealthDataRequest): HealthLog<RawAmbientTime> {
        val ambientTime = when {
            // With an unbound range and no devices, every stored row is read.
            request.isUnboundTimeRange && request.devices.isEmpty() -> ambientTimeDao.getAmbientTime()
            request.isUnboundTimeRange -> ambientTimeDao.getAmbientTime(request.devices)
            // start and end are turned into Instants only when the range is bound; an unbound
            // range never reads them.
            request.devices.isEmpty() -> ambientTimeDao.getAmbientTime(request.start.getInstant(), request.end.getInstant())
            else -> ambientTimeDao.getAmbientTime(request.start.getInstant(), request.end.getInstant(), request.devices)
        }
        return HealthLog(ambientTime.map { it.toLogItem() })
    }

    /**
     * Only rows whose source is DEVICE, paged by offset and count.
     */
    override suspend fun getDeviceSyncedAmbientTime(offset: Int, count: Int): HealthLog<AmbientTime> =
        HealthLog(ambientTimeDao.getAmbientTimeBySource(Source.DEVICE, offset, count).map { it.toLogItem() })

    /**
     * The DAO takes the boot cycle id before the device serial, the reverse of this method's
     * parameters.
     */
    override suspend fun getAmbientTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<AmbientTime>> =
        ambientTimeDao.getAmbientTime(bootCycleId, ofDevice, intervalsToIgnoreIds).map { it.toLogItem() }

    override suspend fun saveAmbientTime(ambientTime: AmbientTime, intervalId: Long, source: Source) {
        // When the insert conflicts, the DAO ignores it, so a conflicting save leaves the stored
        // row as it was.
        ambientTimeDao.insertOrIgnoreSuspend(AmbientTimeEntity.create(ambientTime, intervalId, source))
    }

    override suspend fun deleteAmbientTimeByIntervalIds(intervalIds: List<Long>) {
        ambientTimeDao.deleteByIntervalIds(intervalIds)
    }
}
