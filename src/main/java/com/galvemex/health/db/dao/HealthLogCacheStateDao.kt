/*
 * Stores and finds cache states, each tied to a metric type and a start and end; the finds by
 * range return every state that overlaps it. One find also matches on device serial and source;
 * the other matches only on metric type across all devices. States can be deleted by string id or
 * all at once.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.MetricType
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Cache states: the ranges for which a metric's records are stored. The finds return the states
 * that overlap the given range.
 */
@Dao
internal abstract class HealthLogCacheStateDao : BaseDao<HealthLogCacheStateEntity> {

    /**
     * The ids are strings. Ids not in the table are ignored.
     */
    @Query("DELETE FROM health_log_cache_state WHERE id IN (:ids)")
    abstract suspend fun deleteHealthLogCacheStateEntityByIds(ids: List<String>)

    @Query("DELETE FROM health_log_cache_state")
    abstract suspend fun deleteAll()

    /**
     * The overlap test is inclusive at both ends, so a state from 8 to 10 matches a query from 10
     * to 12, since the two touch at 10. `end` is quoted because END is an SQL keyword.
     */
    @Query(
        "SELECT * FROM health_log_cache_state WHERE device_id == :deviceSerial AND metric_type == :type " +
            "AND source == :source AND start <= :end AND `end` >= :start"
    )
    abstract suspend fun findLogCacheStates(
        deviceSerial: String,
        type: MetricType,
        source: Source,
        start: Instant,
        end: Instant,
    ): List<HealthLogCacheStateEntity>

    /**
     * The same inclusive overlap test, with no filter on device or source.
     */
    @Query("SELECT * FROM health_log_cache_state WHERE metric_type == :type AND start <= :end AND `end` >= :start")
    abstract suspend fun findLogCacheStates(type: MetricType, start: Instant, end: Instant): List<HealthLogCacheStateEntity>

    @Query("SELECT COUNT(*) FROM health_log_cache_state")
    abstract suspend fun getCount(): Int
}
