/*
 * Converts between HealthLogCacheState domain objects and HealthLogCacheStateEntity rows, and
 * hands every read, insert and delete to HealthLogCacheStateDao. Reads query the DAO by metric
 * type and the start and end of an interval, optionally narrowed by device serial and source, then
 * map each row back with toHealthLogCacheState. The single-item add and remove methods wrap their
 * argument in a one-element list and call the batch methods, so each reaches the DAO through a
 * single batch call.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.MetricType
import com.galvemex.health.db.dao.HealthLogCacheStateDao
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.db.mappers.toHealthLogCacheState
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.utils.datetime.Interval

internal class HealthLogCacheStateRepositoryImpl(
    private val healthLogCacheStateDao: HealthLogCacheStateDao
) : HealthLogCacheStateRepository {

    override suspend fun getHealthLogCacheStates(
        deviceSerial: String,
        type: MetricType,
        interval: Interval,
        source: Source
    ): List<HealthLogCacheState> =
        healthLogCacheStateDao.findLogCacheStates(
            deviceSerial = deviceSerial,
            type = type,
            source = source,
            start = interval.start,
            end = interval.end
        ).map { value ->
            value.toHealthLogCacheState()
        }

    override suspend fun getHealthLogCacheStates(
        type: MetricType,
        interval: Interval
    ): List<HealthLogCacheState> {
        val from = interval.start
        val to = interval.end

        // This overload passes no device serial or source, so the lookup is narrowed only by type
        // and the interval bounds.
        return healthLogCacheStateDao.findLogCacheStates(type, from, to)
            .map { value -> value.toHealthLogCacheState() }
    }

    override suspend fun addHealthLogCacheState(state: HealthLogCacheState) {
        addHealthLogCacheStates(listOf(state))
    }

    override suspend fun addHealthLogCacheStates(states: List<HealthLogCacheState>) {
        // Each state is rebuilt as an entity before the insert, and an empty list still makes one
        // DAO call.
        val data = states.map { HealthLogCacheStateEntity.create(it) }
        healthLogCacheStateDao.insertOrIgnoreSuspend(data)
    }

    override suspend fun removeHealthLogCacheState(state: HealthLogCacheState) =
        this.removeHealthLogCacheStates(listOf(state))

    override suspend fun removeHealthLogCacheStates(states: List<HealthLogCacheState>) {
        // Removal passes entities rebuilt from the states, so the DAO matches on entity data
        // rather than on an id string as removeHealthLogCacheStateByIds does.
        val data = states.map { HealthLogCacheStateEntity.create(it) }
        healthLogCacheStateDao.delete(data)
    }

    override suspend fun removeHealthLogCacheStateById(id: String) {
        removeHealthLogCacheStateByIds(listOf(id))
    }

    override suspend fun removeHealthLogCacheStateByIds(ids: List<String>) {
        healthLogCacheStateDao.deleteHealthLogCacheStateEntityByIds(ids)
    }

    override suspend fun deleteAll() =
        healthLogCacheStateDao.deleteAll()
}
