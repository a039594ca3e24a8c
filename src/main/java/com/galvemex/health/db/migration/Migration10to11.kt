package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Removes all data that depends on devices with is_phone_ear = 0, while keeping those device rows
 * under their old ids.
 */
internal class Migration10to11 : Migration(startVersion = 10, endVersion = 11) {

    /**
     * The triggers must exist before step 2, or the delete leaves orphaned child rows.
     */
    override fun onMigrate(database: SupportSQLiteDatabase) {
        // Temporary triggers that delete the child rows of removed devices and intervals
        database.execSQL(
            """
            CREATE TRIGGER IF NOT EXISTS $TRIGGER_DEVICE_VARIATION_DELETE_CHILDREN
            AFTER DELETE ON device_variation
            BEGIN
                DELETE FROM log_interval WHERE device_id = OLD.id;
                DELETE FROM heart_rate WHERE device_id = OLD.id;
                DELETE FROM live_heart_rate WHERE device_id = OLD.id;
            END;
            """.trimIndent()
        )
        // This trigger also fires for log_interval rows that the device trigger deletes, so one
        // device delete clears both levels.
        database.execSQL(
            """
            CREATE TRIGGER IF NOT EXISTS $TRIGGER_LOG_INTERVAL_DELETE_CHILDREN
            AFTER DELETE ON log_interval
            BEGIN
                DELETE FROM activity_level_time WHERE interval_id = OLD.id;
                DELETE FROM ambient_time WHERE interval_id = OLD.id;
                DELETE FROM distance WHERE interval_id = OLD.id;
                DELETE FROM energy WHERE interval_id = OLD.id;
                DELETE FROM step_count WHERE interval_id = OLD.id;
                DELETE FROM streaming_time WHERE interval_id = OLD.id;
            END;
            """.trimIndent()
        )

        // 1) Back up the device_variation rows with is_phone_ear = 0
        database.execSQL(
            """
            CREATE TEMP TABLE IF NOT EXISTS $TEMP_TABLE_DEVICE_VARIATION_BACKUP AS
            SELECT id, serial_number, side, is_phone_ear
            FROM device_variation
            WHERE is_phone_ear = 0
            """.trimIndent()
        )

        // 2) Delete those rows (the triggers remove their dependent rows)
        database.execSQL("DELETE FROM device_variation WHERE is_phone_ear = 0")

        // 3) Re-insert the backed up rows
        // Keeping the same 'id' values helps maintain any references from other app state.
        database.execSQL(
            """
            INSERT INTO device_variation (id, serial_number, side, is_phone_ear)
            SELECT id, serial_number, side, is_phone_ear
            FROM $TEMP_TABLE_DEVICE_VARIATION_BACKUP
            """.trimIndent()
        )

        // 4) Clean up temporary table
        database.execSQL("DROP TABLE $TEMP_TABLE_DEVICE_VARIATION_BACKUP")

        // Drop the temporary triggers

        database.execSQL("DROP TRIGGER IF EXISTS $TRIGGER_DEVICE_VARIATION_DELETE_CHILDREN")
        // Both triggers are dropped so that later deletes no longer cascade.
        database.execSQL("DROP TRIGGER IF EXISTS $TRIGGER_LOG_INTERVAL_DELETE_CHILDREN")
    }

    companion object {
        /**
         * Lives in the temp schema, and step 4 drops it within this migration.
         */
        const val TEMP_TABLE_DEVICE_VARIATION_BACKUP = "tmp_device_variation_backup"
        const val TRIGGER_DEVICE_VARIATION_DELETE_CHILDREN = "trg_device_variation_delete_children"
        const val TRIGGER_LOG_INTERVAL_DELETE_CHILDREN = "trg_log_interval_delete_children"
    }
}
