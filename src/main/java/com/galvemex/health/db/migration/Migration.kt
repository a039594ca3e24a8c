package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD

/**
 * A schema step of the health database. Room runs it inside the migration transaction.
 */
internal abstract class Migration(startVersion: Int, endVersion: Int) :
    androidx.room.migration.Migration(startVersion, endVersion) {

    abstract fun onMigrate(database: SupportSQLiteDatabase)

    override fun migrate(db: SupportSQLiteDatabase) {
        logD("HealthMigration", DebugMessage.publicMessage("Migrating health database from $startVersion to $endVersion"))
        onMigrate(db)
    }
}
