/*
 * Room table row describing one device in a cached device data set: serial number, side, phone-ear
 * flag, product key and version, plus a context UUID. The companion's create turns a CacheDevice
 * and a data set id into an unsaved row with DEFAULT_ID 0, so Room's autoGenerate assigns the real
 * id on insert. Each row points at its data set through a foreign key with CASCADE. Deleting the
 * data set therefore deletes its device descriptions too.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Side
import com.galvemex.health.model.cache.CacheDevice
import com.galvemex.health.utils.RedactionUtils
import java.util.UUID

/**
 * The unique index pairs the data set id with side, so each data set holds at most one description
 * per Side value. The literal "side" must stay equal to COLUMN_SIDE, or the index will name a
 * column that does not exist.
 */
@Entity(
    tableName = DeviceDescriptionEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = DeviceDataSetEntity::class,
        parentColumns = ["cache_device_data_set_id"],
        childColumns = ["device_data_set_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [DeviceDescriptionEntity.COLUMN_DEVICE_DATA_SET_ID, "side"], unique = true)]
)
data class DeviceDescriptionEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_DATA_SET_ID)
    val deviceDataSetId: Long,

    @ColumnInfo(name = COLUMN_CONTEXT_ID)
    val contextId: UUID,

    @ColumnInfo(name = COLUMN_SERIAL_NUMBER)
    val serialNumber: String,

    @ColumnInfo(name = COLUMN_SIDE)
    val side: Side,

    @ColumnInfo(name = COLUMN_IS_PHONE_EAR)
    val isPhoneEar: Boolean,

    @ColumnInfo(name = COLUMN_PRODUCT_KEY)
    val productKey: String,

    @ColumnInfo(name = COLUMN_PRODUCT_VERSION)
    val productVersion: String
) {
    /**
     * DEFAULT_ID is the id that create passes in. COLUMN_DEVICE_DATA_SET_ID is public because the
     * index in the Entity annotation above refers to it.
     */
    companion object {
        private const val DEFAULT_ID = 0L

        private const val COLUMN_ID = "cached_device_description_id"
        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"
        private const val COLUMN_CONTEXT_ID = "context_id"
        private const val COLUMN_SERIAL_NUMBER = "serial_number"
        private const val COLUMN_SIDE = "side"
        private const val COLUMN_IS_PHONE_EAR = "is_phone_ear"
        private const val COLUMN_PRODUCT_KEY = "product_key"
        private const val COLUMN_PRODUCT_VERSION = "product_version"

        const val TABLE_NAME = "cache_device_descriptions"

        /**
         * Creates an entity with the default id for the given data set.
         */
        fun create(dataSetId: Long, cacheDevice: CacheDevice): DeviceDescriptionEntity =
            DeviceDescriptionEntity(
                DEFAULT_ID,
                dataSetId,
                cacheDevice.contextId,
                cacheDevice.serialNumber,
                cacheDevice.side,
                cacheDevice.isPhoneEar,
                cacheDevice.productKey,
                cacheDevice.productVersion
            )
    }

    /**
     * Only serialNumber passes through RedactionUtils.redactIfNeeded. Context id, side, phone-ear
     * flag, product key and product version are printed unredacted.
     */
    override fun toString(): String =
        "DeviceDescriptionEntity(" +
                "id=$id, " +
                "deviceDataSetId=$deviceDataSetId, " +
                "contextId=$contextId, " +
                "serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, " +
                "side=$side, " +
                "isPhoneEar=$isPhoneEar, " +
                "productKey=$productKey, " +
                "productVersion=$productVersion" +
                ")"
}
