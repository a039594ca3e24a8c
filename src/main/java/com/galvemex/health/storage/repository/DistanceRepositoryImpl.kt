/*
 * Reads and writes distance records through DistanceDao, which is its only state. Each read maps
 * the returned entities with toLogItem. Most reads wrap the items in a HealthLog, but the
 * boot-cycle read returns the bare item list. Each write builds DistanceEntity objects with
 * DistanceEntity.create, tagging them with an interval id and a Source. Deletes are passed through
 * by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.DistanceDao
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

class DistanceRepositoryImpl(
    private val distanceDao: DistanceDao
) : DistanceRepository {

    override suspend fun getDistance(
        request: HealthDataRequest
    ): HealthLog<Distance> {
        return HealthLog(
            when {
                // An unbound range never reads start or end, so only the device list decides the
                // query: an empty list selects every row, and a non-empty list selects rows of
                // those devices.
                request.isUnboundTimeRange -> {
                    if (request.devices.isEmpty()) {
                        distanceDao.getDistance()
                    } else {
                        distanceDao.getDistance(request.devices)
                    }
                }

                // Bounded range with no device filter: rows from every device inside the start–end
                // window, both converted with getInstant.
                request.devices.isEmpty() -> {
                    distanceDao.getDistance(
                        startDateTime = request.start.getInstant(),
                        endDateTime = request.end.getInstant(),
                    )
                }

                else -> {
                    // Bounded range with devices, so both filters apply at once.
                    distanceDao.getDistance(
                        startDateTime = request.start.getInstant(),
                        endDateTime = request.end.getInstant(),
                        devices = request.devices
                    )
                }
            }.map { it.toLogItem() }
        )
    }

    /**
     * Pages only through rows saved with Source.DEVICE; offset and count go to the DAO unchanged.
     */
    override suspend fun getDeviceSyncedDistance(
        offset: Int,
        count: Int
    ): HealthLog<Distance> {
        return HealthLog(
            distanceDao.getDistanceBySource(
                Source.DEVICE,
                offset,
                count
            ).map { it.toLogItem() }
        )
    }

    /**
     * Parameters are forwarded in the order bootCycleId, ofDevice, intervalsToIgnoreIds, so this
     * positional call depends on the DAO overload taking them in that order.
     */
    override suspend fun getDistance(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<Distance>> {
        return distanceDao.getDistance(
            bootCycleId,
            ofDevice,
            intervalsToIgnoreIds
        ).map { it.toLogItem() }
    }

    override suspend fun saveDistance(
        distance: Distance,
        intervalId: Long,
        source: Source
    ) {
        distanceDao.insertOrIgnoreSuspend(
            DistanceEntity.create(
                distance = distance,
                intervalId = intervalId,
                source = source
            )
        )
    }

    /**
     * Each map key becomes the interval id of its entity, and every entity shares one source. For
     * example, {5: a, 9: b} gives two entities with intervals 5 and 9, inserted in one DAO call.
     */
    override suspend fun saveDistance(
        distance: Map<Long, Distance>,
        source: Source
    ) {
        distanceDao.insertOrIgnoreSuspend(
            distance.map { (intervalId, distance) ->
                DistanceEntity.create(
                    distance = distance,
                    intervalId = intervalId,
                    source = source
                )
            }
        )
    }

    override suspend fun deleteDistanceByIntervalIds(
        intervalIds: List<Long>
    ) {
        distanceDao.deleteByIntervalIds(intervalIds)
    }
}
