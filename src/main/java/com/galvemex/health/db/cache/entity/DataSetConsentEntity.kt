/*
 * Keeps each consented schema id of a cached data set as its own row, keyed to that data set's id.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A data-lake schema the user consented to when the data set was read.
 */
@Entity(
    tableName = DataSetConsentEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["data_set_id"])],
)
data class DataSetConsentEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "data_set_id") val dataSetId: Long,
    @ColumnInfo(name = "schema_id") val schemaId: String,
) {
    companion object {
        const val TABLE_NAME = "data_set_consent"

        /**
         * Room replaces the 0L id with a generated key on insert; nothing makes the pair of data
         * set and schema id unique, so the same schema id can be stored twice for one data set.
         */
        fun create(dataSetId: Long, schemaId: String) = DataSetConsentEntity(0L, dataSetId, schemaId)
    }
}
