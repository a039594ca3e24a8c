/*
 * Moves the analytics database from schema version 1 to 2 by rebuilding analytics_connection_event
 * and analytics_discovery_event through temporary tables. Each rebuild follows one fixed order:
 * create the _tmp table, copy every row, drop the old table, rename _tmp into its place. SQLite's
 * ALTER TABLE cannot change column constraints or add foreign keys, so this copy is how the schema
 * changes are applied. The connection table must be finished before its index is created, and both
 * tables are handled one after the other on the same database handle.
 */
package com.galvemex.mobilesdk.common.internal.data.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import org.intellij.lang.annotations.Language

internal class Migration1To2 : Migration(1, 2) {

	override fun onMigrate(db: SupportSQLiteDatabase) {
		// Create new analytics_connection_event schema
		@Language("RoomSql")
		val createTableSqlTmp = """
               CREATE TABLE IF NOT EXISTS `analytics_connection_event_tmp` (
                 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                 `deviceContextId` TEXT NOT NULL,
                 `type` TEXT NOT NULL,
                 `origin` TEXT NOT NULL,
                 `startDate` INTEGER NOT NULL,
                 `endDate` INTEGER NOT NULL,
                 `status` TEXT NOT NULL,
                 `failureReason` TEXT,
                 `failureReasonDescription` TEXT,
                 `rssi` REAL, `appStateId` INTEGER NOT NULL,
                 `appPairingId` TEXT NOT NULL,
                 `appSessionId` TEXT NOT NULL,
                 `customAttributes` TEXT,
                 FOREIGN KEY(`appStateId`) REFERENCES `analytics_app_state`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION
               )
            """
		// The new connection table references analytics_app_state, so appStateId values copied in
		// below must point at existing app state rows.
		db.execSQL(createTableSqlTmp)

		// Migrate the analytics_connection_event data
		@Language("RoomSql")
		val migrateDataSql = """
                INSERT INTO `analytics_connection_event_tmp` (
                  id,
                  deviceContextId,
                  type,
                  origin,
                  startDate,
                  endDate,
                  status,
                  failureReason,
                  failureReasonDescription,
                  rssi,
                  appStateId,
                  appPairingId,
                  appSessionId,
                  customAttributes
                )
                SELECT
                  id,
                  deviceContextId,
                  type, origin,
                  startDate,
                  endDate,
                  status,
                  failureReason,
                  failureReasonDescription,
                  rssi,
                  appStateId,
                  appPairingId,
                  appSessionId,
                  customAttributes
                FROM
                  `analytics_connection_event`
            """
		// Columns are matched by position, and ids are copied explicitly, so existing
		// autoincrement ids survive. A NULL in any column the new table declares NOT NULL makes
		// this insert fail and stops the migration before anything is dropped.
		db.execSQL(migrateDataSql)

		// Remove the old analytics_connection_event table
		@Language("RoomSql")
		val dropTableSql = "DROP TABLE `analytics_connection_event`"
		// The drop comes only after the copy, otherwise the old rows would be lost; it also
		// removes any index tied to the old table.
		db.execSQL(dropTableSql)

		// Rename the new analytics_connection_event table
		@Language("RoomSql")
		val renameTableSql = "ALTER TABLE `analytics_connection_event_tmp` RENAME TO `analytics_connection_event`"
		// The rename has to follow the drop, because the target name is taken until then.
		db.execSQL(renameTableSql)

		// Create new index_analytics_connection_event_appStateId index
		@Language("RoomSql")
		val createAppStateIdIdxSql = "CREATE INDEX IF NOT EXISTS `index_analytics_connection_event_appStateId` ON `analytics_connection_event` (`appStateId`)"
		// The index is created after the rename so it is attached to the final table name rather
		// than to _tmp.
		db.execSQL(createAppStateIdIdxSql)

		// Create new analytics_discovery_event schema
		@Language("RoomSql")
		val createDiscoveryEventTableSqlTmp = """
                CREATE TABLE IF NOT EXISTS `analytics_discovery_event_tmp` (
                  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  `deviceContextId` TEXT,
                  `deviceBluetoothId` TEXT,
                  `type` TEXT NOT NULL,
                  `startDate` INTEGER NOT NULL,
                  `endDate` INTEGER NOT NULL,
                  `failureReason` TEXT,
                  `failureReasonDescription` TEXT,
                  `appPairingId` TEXT NOT NULL,
                  `appSessionId` TEXT NOT NULL
                )
            """
		// Unlike the connection table, this table has no foreign key, and deviceContextId and
		// deviceBluetoothId accept NULL.
		db.execSQL(createDiscoveryEventTableSqlTmp)

		// Migrate the analytics_discovery_event data
		@Language("RoomSql")
		val migrateDiscoveryEventDataSql = """
                INSERT INTO `analytics_discovery_event_tmp` (
                  id,
                  deviceContextId,
                  deviceBluetoothId,
                  type,
                  startDate,
                  endDate,
                  failureReason,
                  failureReasonDescription,
                  appPairingId,
                  appSessionId
                )
                SELECT
                  id,
                  deviceContextId,
                  deviceBluetoothId,
                  type,
                  startDate,
                  endDate,
                  failureReason,
                  failureReasonDescription,
                  appPairingId,
                  appSessionId
                FROM
                  `analytics_discovery_event`
            """
		// Same positional copy as for connection events, keeping every id.
		db.execSQL(migrateDiscoveryEventDataSql)

		// Remove the old analytics_discovery_event table
		@Language("RoomSql")
		val dropDiscoveryEventTableSql = "DROP TABLE `analytics_discovery_event`"
		// As above, the drop must follow the copy.
		db.execSQL(dropDiscoveryEventTableSql)

		// Rename the new analytics_discovery_event table
		@Language("RoomSql")
		val renameDiscoveryEventTableSql = "ALTER TABLE `analytics_discovery_event_tmp` RENAME TO `analytics_discovery_event`"
		// The rename is the final step, so the table reappears under its original name only once
		// its data is in place.
		db.execSQL(renameDiscoveryEventTableSql)
	}
}
