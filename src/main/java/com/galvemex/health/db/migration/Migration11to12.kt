/*
 * Adds a ble_audio_broadcast integer column to cache_streaming_time; the NOT NULL default gives
 * existing rows 0.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration11to12 : Migration(startVersion = 11, endVersion = 12) {

    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `cache_streaming_time` ADD COLUMN `ble_audio_broadcast` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
