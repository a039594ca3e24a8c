/*
 * Moves the schema from version 2 to 3 by adding a nullable failureReasonDescriptionExt column;
 * existing rows get NULL there.
 */
package com.galvemex.mobilesdk.common.internal.data.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import org.intellij.lang.annotations.Language

internal class Migration2To3 : Migration(2, 3) {

	override fun onMigrate(db: SupportSQLiteDatabase) {
		@Language("RoomSql")
		val addTableColumnSql = "ALTER TABLE `analytics_connection_event` ADD COLUMN `failureReasonDescriptionExt` TEXT"
		db.execSQL(addTableColumnSql)
	}
}
