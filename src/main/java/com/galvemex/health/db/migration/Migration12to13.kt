/*
 * Adds the same ble_audio_broadcast column to streaming_time; existing rows are filled with the
 * default 0.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration12to13 : Migration(startVersion = 12, endVersion = 13) {

    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `streaming_time` ADD COLUMN `ble_audio_broadcast` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
