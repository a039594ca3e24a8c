/*
 * Room table row recording, for a device serial number, when a data set was read, its fitting
 * date, a context type, and the last charging, usage, interval and heart-rate sequence numbers.
 * The companion's create copies a DataSetContext into an unsaved row with id 0, which Room's
 * autoGenerate replaces with a new id on insert. Unlike the other cache tables, this one has no
 * foreign key and no unique index. Several rows may therefore share one serial number.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.utils.RedactionUtils
import java.time.Instant

/**
 * Cached context of a device's data set, holding the last sequence numbers that were read.
 */
@Entity(
    tableName = DataSetContextEntity.TABLE_NAME
)
/**
 * Room can persist the Instant columns only through a type converter supplied to the database,
 * since SQLite has no native timestamp type.
 */
data class DataSetContextEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_SERIAL_NUMBER)
    val deviceSerialNumber: String,

    @ColumnInfo(name = COLUMN_FITTING_DATE)
    val fittingDate: Instant,

    @ColumnInfo(name = COLUMN_READ_AT)
    val readAt: Instant,

    @ColumnInfo(name = COLUMN_CHARGING_SEQ_NO)
    val lastChargingSeqNo: Int,

    @ColumnInfo(name = COLUMN_USAGE_SEQ_NO)
    val lastUsageSeqNo: Int,

    @ColumnInfo(name = COLUMN_INTERVAL_SEQ_NO)
    val lastIntervalSeqNo: Int,

    @ColumnInfo(name = COLUMN_HEART_RATE_SEQ_NO)
    val lastHeartRateSeqNo: Int,

    @ColumnInfo(name = COLUMN_TYPE)
    val type: DataSetContext.Type
) {
    /**
     * The create function renames two fields on the way in: DataSetContext.device becomes
     * deviceSerialNumber, and capturedAt becomes readAt. The sequence numbers, fitting date and
     * type are copied under the same names.
     */
    companion object {
        private const val DEFAULT_ID = 0L

        private const val COLUMN_ID = "cache_data_set_context_id"
        const val COLUMN_DEVICE_SERIAL_NUMBER = "device_serial_number"
        private const val COLUMN_FITTING_DATE = "fitting_date"
        private const val COLUMN_READ_AT = "read_at"
        private const val COLUMN_CHARGING_SEQ_NO = "charging_seq_no"
        private const val COLUMN_USAGE_SEQ_NO = "usage_seq_no"
        private const val COLUMN_INTERVAL_SEQ_NO = "interval_seq_no"
        private const val COLUMN_HEART_RATE_SEQ_NO = "heart_rate_seq_no"
        const val COLUMN_TYPE = "type"

        const val TABLE_NAME = "cache_data_set_contexts"

        /**
         * Creates an entity with id 0 from the given data set context.
         */
        fun create(dataSetContext: DataSetContext): DataSetContextEntity =
            DataSetContextEntity(
                0,
                dataSetContext.device,
                dataSetContext.fittingDate,
                dataSetContext.capturedAt,
                dataSetContext.lastChargingSeqNo,
                dataSetContext.lastUsageSeqNo,
                dataSetContext.lastIntervalSeqNo,
                dataSetContext.lastHeartRateSeqNo,
                dataSetContext.type
            )
    }

    /**
     * Only the serial number goes through RedactionUtils.redactIfNeeded. The id, both timestamps,
     * the four sequence numbers and the type are always printed as they are, so this string is
     * safe to reason about in logs only as far as that helper redacts.
     */
    override fun toString(): String =
        "DataSetContextEntity(" +
                "id=$id, " +
                "deviceSerialNumber=${RedactionUtils.redactIfNeeded(deviceSerialNumber)}, " +
                "fittingDate=$fittingDate, " +
                "readAt=$readAt, " +
                "lastChargingSeqNo=$lastChargingSeqNo, " +
                "lastUsageSeqNo=$lastUsageSeqNo, " +
                "lastIntervalSeqNo=$lastIntervalSeqNo, " +
                "lastHeartRateSeqNo=$lastHeartRateSeqNo, " +
                "type=$type" +
                ")"
}
