/*
 * Room entity holding, per device serial number and schema id, whether consent is given, a
 * sequence number, and a flag to bump that number. The foreign key to DeviceEntity's serial_number
 * cascades both updates and deletes, so a changed serial carries its rows along and a deleted
 * device takes them away. The unique index allows one row per device and schema.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.utils.RedactionUtils

/**
 * Consent state of one data-lake schema on one device, with the sequence number from which that
 * schema's data may be logged.
 */
@Entity(
    tableName = SchemaConsentState.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = DeviceEntity::class,
        parentColumns = ["serial_number"],
        childColumns = ["device_serial_number"],
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [
        Index(value = ["device_serial_number"]),
        Index(value = ["device_serial_number", "schema_id"], unique = true),
    ],
)
data class SchemaConsentState(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "device_serial_number") val deviceSerialNumber: String,
    @ColumnInfo(name = "schema_id") val schemaId: String,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
    @ColumnInfo(name = "is_consented") val isConsented: Boolean,
    @ColumnInfo(name = "should_bump_sequence_number") val shouldBumpSequenceNumber: Boolean,
) {
    /**
     * The serial number passes through RedactionUtils.redactIfNeeded, so string output may hide
     * it, while every other field prints as stored.
     */
    override fun toString(): String =
        "SchemaConsentState(id=$id, deviceSerialNumber=${RedactionUtils.redactIfNeeded(deviceSerialNumber)}, schemaId=$schemaId, " +
            "sequenceNumber=$sequenceNumber, isConsented=$isConsented, shouldBumpSequenceNumber=$shouldBumpSequenceNumber)"

    companion object {
        const val TABLE_NAME = "schema_consent_state"

        /**
         * Passing id 0 lets Room assign the key when the row is inserted.
         */
        fun create(
            serialNumber: String,
            schemaId: String,
            sequenceNumber: Int,
            isConsented: Boolean,
            shouldBumpSequenceNumber: Boolean,
        ) = SchemaConsentState(0L, serialNumber, schemaId, sequenceNumber, isConsented, shouldBumpSequenceNumber)
    }
}
