/*
 * Stores one Room row per device, keyed by serial number, holding two embedded sets of sequence
 * numbers (synced and logged), the last sync date, a sync on/off flag, a fitting time and a flag
 * for skipped initial analytics. The companion's create functions build a fresh row: both sequence
 * sets start at SeqNumbers.default, the dates are null and analytics are not skipped. toString
 * passes the serial through RedactionUtils before printing.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.utils.RedactionUtils
import java.time.Instant

@Entity(tableName = DeviceEntity.TABLE_NAME)
internal data class DeviceEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_SERIAL_NUMBER)
    val serialNumber: String,

    @Embedded(prefix = PREFIX_SYNCED)
    val syncedSeqNumbers: SeqNumbers = SeqNumbers.default,

    @Embedded(prefix = PREFIX_LOGGED)
    val loggedSeqNumbers: SeqNumbers = SeqNumbers.default,

    @ColumnInfo(name = COLUMN_LAST_SYNC_DATE)
    val lastSyncDate: Instant? = null,

    @ColumnInfo(name = COLUMN_IS_SYNC_ENABLED)
    val isSyncEnabled: Boolean = true,

    @ColumnInfo(name = COLUMN_FITTING_TIME)
    val fittingTime: Instant? = null,

    @ColumnInfo(name = COLUMN_SKIP_LOGGING)
    val isInitialAnalyticsSkipped: Boolean,
) {

    // The serial number is redacted unless redaction is disabled.
    override fun toString(): String =
        "DeviceEntity(serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, " +
            "syncedSeqNumbers=$syncedSeqNumbers, loggedSeqNumbers=$loggedSeqNumbers, " +
            "lastSyncDate=$lastSyncDate, isSyncEnabled=$isSyncEnabled, fittingTime=$fittingTime, " +
            "isInitialAnalyticsSkipped=$isInitialAnalyticsSkipped)"

    companion object {
        internal const val TABLE_NAME = "device"

        internal const val COLUMN_SERIAL_NUMBER = "serial_number"
        internal const val COLUMN_LAST_SYNC_DATE = "last_sync_date"
        internal const val COLUMN_IS_SYNC_ENABLED = "is_sync_enabled"
        internal const val COLUMN_FITTING_TIME = "fitting_time"
        /**
         * The stored column name differs from the property isInitialAnalyticsSkipped, and queries
         * must use this column name.
         */
        internal const val COLUMN_SKIP_LOGGING = "is_initial_analytics_logging_skipped"

        /**
         * Room adds these prefixes to every column of the embedded SeqNumbers, so the synced and
         * logged copies get distinct column names in the one table.
         */
        internal const val PREFIX_SYNCED = "synced_"
        internal const val PREFIX_LOGGED = "logged_"

        /**
         * Passes false, so a device made this way starts with sync disabled, unlike the
         * constructor default of true.
         */
        fun create(serialNumber: String) = create(serialNumber, false)

        fun create(serialNumber: String, isSyncEnabled: Boolean) = DeviceEntity(
            serialNumber = serialNumber,
            isSyncEnabled = isSyncEnabled,
            isInitialAnalyticsSkipped = false,
        )
    }
}
