/*
 * Persists a HealthLogCacheState as a Room row keyed by a string id, with its time interval stored
 * as separate start and end columns plus metric type, source and device serial. create flattens
 * the model into this row. toString redacts the device serial.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.MetricType
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.utils.RedactionUtils
import java.time.Instant

@Entity(tableName = HealthLogCacheStateEntity.TABLE_NAME)
internal data class HealthLogCacheStateEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,

    @ColumnInfo(name = COLUMN_START)
    val start: Instant,

    @ColumnInfo(name = COLUMN_END)
    val end: Instant,

    @ColumnInfo(name = COLUMN_METRIC_TYPE)
    val metricType: MetricType,

    @ColumnInfo(name = COLUMN_SOURCE)
    val source: Source,

    @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
    val deviceSerial: String,
) {

    // The device serial is redacted unless redaction is disabled.
    override fun toString(): String =
        "HealthLogCacheStateEntity(id=$id, start=$start, end=$end, metricType=$metricType, " +
            "source=$source, deviceSerial=${RedactionUtils.redactIfNeeded(deviceSerial)})"

    companion object {
        internal const val TABLE_NAME = "health_log_cache_state"

        internal const val COLUMN_ID = "id"
        internal const val COLUMN_START = "start"
        internal const val COLUMN_END = "end"
        internal const val COLUMN_METRIC_TYPE = "metric_type"
        internal const val COLUMN_SOURCE = "source"
        /**
         * The property is deviceSerial, but the column is named device_id, so SQL must use this
         * constant rather than the property name.
         */
        internal const val COLUMN_DEVICE_SERIAL = "device_id"

        /**
         * The id is copied from the model rather than generated here. The interval is split into
         * interval.start and interval.end, one column each.
         */
        fun create(healthLogCacheState: HealthLogCacheState) = HealthLogCacheStateEntity(
            id = healthLogCacheState.id,
            start = healthLogCacheState.interval.start,
            end = healthLogCacheState.interval.end,
            metricType = healthLogCacheState.type,
            source = healthLogCacheState.source,
            deviceSerial = healthLogCacheState.deviceSerial,
        )
    }
}
