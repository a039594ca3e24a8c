/*
 * Reads and writes activity-level time records through ActivityLevelTimeDao, turning entities into
 * HealthLog items with toLogItem. Request-based reads pick a DAO overload from two traits of the
 * request: whether its time range is unbound and whether it lists devices. Other reads page
 * records by source or filter by device and boot cycle. Writes build ActivityLevelTimeEntity
 * objects tagged with an interval id and a source, and pass them to insertOrIgnoreSuspend. Deletes
 * go by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.ActivityLevelTimeDao
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

class ActivityLevelTimeRepositoryImpl(
    private val activityLevelTimeDao: ActivityLevelTimeDao
) : ActivityLevelTimeRepository {

    override suspend fun getActivityTime(request: HealthDataRequest): HealthLog<ActivityLevelTime> {
        // There are four cases. For example, a bounded request with no devices calls
        // getActivityTime(start, end). An unbound request with devices calls
        // getActivityTime(devices).
        val levels = if (request.isUnboundTimeRange) {
            when {
                // An empty device list uses the overload with no device argument, so no device
                // filter is passed.
                request.devices.isEmpty() -> activityLevelTimeDao.getActivityTime()
                else -> activityLevelTimeDao.getActivityTime(request.devices)
            }
        } else {
            when {
                request.devices.isEmpty() -> activityLevelTimeDao.getActivityTime(
                    request.start.getInstant(),
                    request.end.getInstant()
                )

                else -> activityLevelTimeDao.getActivityTime(
                    request.start.getInstant(),
                    request.end.getInstant(),
                    request.devices
                )
            }
        }

        return HealthLog(levels.map { it.toLogItem() })
    }

    override suspend fun getDeviceSyncedActivityLevelTime(offset: Int, count: Int): HealthLog<ActivityLevelTime> {
        // offset and count are passed through unchanged for paging. Source.DEVICE fixes which
        // source's records are returned.
        val levels = activityLevelTimeDao.getActivityTimeBySource(
            Source.DEVICE, offset, count
        )
        return HealthLog(levels.map { it.toLogItem() })
    }

    override suspend fun getActivityTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<ActivityLevelTime>> {
        // The DAO takes bootCycleId before ofDevice, the reverse of this method's parameter order.
        return activityLevelTimeDao.getActivityTime(
            bootCycleId,
            ofDevice,
            intervalsToIgnoreIds,
        ).map { it.toLogItem() }
    }

    override suspend fun saveActivityTime(activityTime: ActivityLevelTime, intervalId: Long, source: Source) {
        activityLevelTimeDao.insertOrIgnoreSuspend(
            ActivityLevelTimeEntity.create(
                activityTime = activityTime,
                intervalId = intervalId,
                source = source
            )
        )
    }

    override suspend fun saveActivityTime(activityLevelTime: Map<Long, ActivityLevelTime>, source: Source) {
        // Each map key becomes the entity's intervalId and every entity gets the same source. They
        // are sent in one call, and an empty map sends an empty list.
        activityLevelTimeDao.insertOrIgnoreSuspend(
            activityLevelTime.map { (intervalId, activityLevelTime) ->
                ActivityLevelTimeEntity.create(
                    activityTime = activityLevelTime,
                    intervalId = intervalId,
                    source = source
                )
            }
        )
    }

    override suspend fun deleteActivityTimeByIntervalIds(intervalIds: List<Long>) {
        activityLevelTimeDao.deleteByIntervalIds(intervalIds)
    }
}
