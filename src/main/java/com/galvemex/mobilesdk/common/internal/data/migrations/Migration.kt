/*
 * Base for Room schema migrations: migrate is final and only calls onMigrate, so each subclass
 * writes its steps in onMigrate.
 */
package com.galvemex.mobilesdk.common.internal.data.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal abstract class Migration(startVersion: Int, endVersion: Int)
	: androidx.room.migration.Migration(startVersion, endVersion) {

	final override fun migrate(db: SupportSQLiteDatabase) {
		onMigrate(db)
	}

	abstract fun onMigrate(db: SupportSQLiteDatabase)
}
