/*
 * Reads consent states by device serial number and schema, and writes changed states back in bulk.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.galvemex.health.db.entity.SchemaConsentState

/**
 * Consent states of the data-lake schemas per device.
 */
@Dao
internal abstract class SchemaConsentStateDao : BaseDao<SchemaConsentState> {

    /**
     * Null when the device has no row for that schema.
     */
    @Query("SELECT sequence_number FROM schema_consent_state WHERE device_serial_number = :device AND schema_id = :schemaId")
    abstract suspend fun getSequenceNumber(device: String, schemaId: String): Int?

    @Query("SELECT * FROM schema_consent_state WHERE device_serial_number = :serialNumber")
    abstract suspend fun getAllForDevice(serialNumber: String): List<SchemaConsentState>

    /**
     * Rows are matched by primary key, so a state with no stored row changes nothing.
     */
    @Update
    abstract suspend fun update(states: List<SchemaConsentState>)
}
