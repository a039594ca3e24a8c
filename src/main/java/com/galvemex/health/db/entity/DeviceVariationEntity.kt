package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Side
import com.galvemex.health.utils.RedactionUtils

/**
 * Keyed by id, not serial, so this declaration does not make the serial unique across rows.
 */
@Entity(tableName = DeviceVariationEntity.TABLE_NAME)
internal data class DeviceVariationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
    val serialNumber: String,

    @ColumnInfo(name = COLUMN_SIDE)
    val side: Side,

    @ColumnInfo(name = COLUMN_IS_PHONE_EAR)
    val isPhoneEar: Boolean,
) {

    // The serial number is redacted unless redaction is disabled.
    override fun toString(): String =
        "DeviceVariationEntity(id=$id, serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, " +
            "side=$side, isPhoneEar=$isPhoneEar)"

    companion object {
        internal const val TABLE_NAME = "device_variation"

        internal const val COLUMN_ID = "id"
        internal const val COLUMN_DEVICE_SERIAL = "serial_number"
        internal const val COLUMN_SIDE = "side"
        internal const val COLUMN_IS_PHONE_EAR = "is_phone_ear"

        /**
         * Every row built here has id 0, so the database assigns its id on insert. Only side and
         * phone-ear role are copied from the device.
         */
        fun create(device: DeviceInfo) = DeviceVariationEntity(
            id = 0L,
            serialNumber = device.serialNumber,
            side = device.side,
            isPhoneEar = device.isPhoneEar,
        )
    }
}
