/*
 * Keeps one process-wide Room database, building it on first request with the open helper chosen
 * by useEncryption and the listed migrations, then returning that same instance until dispose
 * drops it.
 */
package com.galvemex.health.db

import android.content.Context
import androidx.room.Room
import com.galvemex.health.db.migration.MigrationInfo
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage

internal object HealthDatabaseHelper {

    @Volatile private var instance: HealthDatabase? = null

    fun getHealthDatabase(context: Context, useEncryption: Boolean): HealthDatabase {
        // Double-checked locking: the volatile read skips the lock once built, and the re-check
        // inside stops racing threads each building one; later useEncryption values are ignored
        // while an instance exists.
        return instance ?: synchronized(this) {
            instance ?: createHealthDatabase(context, useEncryption)
                .also { instance = it }
        }
    }

    fun dispose() {
        synchronized(this) {
            // Only the reference is cleared, so the next getHealthDatabase call builds a new
            // instance.
            instance = null
        }
    }

    private fun createHealthDatabase(context: Context, useEncryption: Boolean): HealthDatabase {
        DBUtils.ensureDatabaseHasProperEncryptionState(context, useEncryption)
        logD(tag = "HealthDatabaseHelper", message = DebugMessage.publicMessage("Health DB version: 13 initialized"))
        return Room
            .databaseBuilder(context.applicationContext, HealthDatabase::class.java, "db_health")
            .resolveOpenHelperFactory(context, useEncryption)
            .addMigrations(*MigrationInfo.getMigrations())
            .build()
    }
}
