package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.CurrentIntervalContextEntity

/**
 * The interval each device is currently logging into, per logging type.
 */
@Dao
internal abstract class CurrentIntervalContextDao : BaseDao<CurrentIntervalContextEntity> {

    @Query("SELECT * FROM current_interval_contexts WHERE device_id = :deviceSerial")
    abstract suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContextEntity>

    /**
     * The contexts of the device whose interval (a log interval for INTERVAL, a usage period for
     * USAGE) belongs to the boot cycle.
     */
    @Query(
        "SELECT current_interval_contexts.* FROM current_interval_contexts INNER JOIN log_interval " +
            "ON log_interval.id = current_interval_contexts.interval_id WHERE current_interval_contexts.logging_type = 'INTERVAL' " +
            "AND log_interval.boot_cycle_id = :bootCycleId AND current_interval_contexts.device_id = :deviceSerial " +
            "UNION SELECT current_interval_contexts.* FROM current_interval_contexts INNER JOIN usage_time " +
            "ON usage_time.id = current_interval_contexts.interval_id WHERE current_interval_contexts.logging_type = 'USAGE' " +
            "AND usage_time.boot_cycle_id = :bootCycleId AND current_interval_contexts.device_id = :deviceSerial"
    )
    abstract suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContextEntity>

    @Query("DELETE FROM current_interval_contexts WHERE device_id = :deviceSerial")
    abstract suspend fun delete(deviceSerial: String)
}
