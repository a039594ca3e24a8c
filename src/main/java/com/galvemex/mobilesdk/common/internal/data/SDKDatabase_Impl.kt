/*
 * Defines and maintains an SQLite schema of four analytics tables through Room: app state
 * snapshots, connection events, pairing events and discovery events. Room calls createOpenDelegate
 * when it opens the database. The returned delegate creates the tables on a fresh file, turns on
 * foreign keys for each connection, and on an existing file checks every table against the
 * expected columns, keys and indices. The DAO accessors at the end hand out one lazily built DAO
 * per type, and each DAO is bound to this database instance. createInvalidationTracker and
 * clearAllTables name the same four tables, so adding a table means updating every list here and
 * the CREATE and validation blocks together.
 */
package com.galvemex.mobilesdk.common.internal.data

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao_Impl
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao_Impl
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao_Impl
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao_Impl

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RemoveRedundantQualifierName", "ClassName", "RedundantVisibilityModifier", "USELESS_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "KotlinRedundantDiagnosticSuppress")
internal class SDKDatabase_Impl : SDKDatabase() {
  /**
   * Built on first call to analyticsAppStateDao() and then reused. Kotlin's default lazy mode is
   * synchronized, so threads racing on the first access still share one instance. The three fields
   * below follow the same pattern.
   */
  private val _analyticsAppStateDao: Lazy<AnalyticsAppStateDao> = lazy {
    AnalyticsAppStateDao_Impl(this as RoomDatabase)
  }

  private val _connectionAnalyticsEventDao: Lazy<ConnectionAnalyticsEventDao> = lazy {
    ConnectionAnalyticsEventDao_Impl(this as RoomDatabase)
  }

  private val _pairingAnalyticsEventDao: Lazy<PairingAnalyticsEventDao> = lazy {
    PairingAnalyticsEventDao_Impl(this as RoomDatabase)
  }

  private val _discoveryAnalyticsEventDao: Lazy<DiscoveryAnalyticsEventDao> = lazy {
    DiscoveryAnalyticsEventDao_Impl(this as RoomDatabase)
  }

  /**
   * Room drives the open sequence through this delegate: createAllTables for a new file,
   * onValidateSchema for an existing one, and onOpen after either.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version Room compares with the file's version. The first
    // string is also written into room_master_table in createAllTables, so the two copies must
    // stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "547fe4422c872fc56c445c8ccc75b60f", "7d50e9784f4eb3eaa3af94adc02dd863") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // analytics_app_state is the parent table. Connection events point at its id through
        // appStateId, so it is created first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_app_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAppInForeground` INTEGER NOT NULL, `isBluetoothTurnedOn` INTEGER NOT NULL, `isBluetoothPermissionAllowed` INTEGER NOT NULL, `locationServicePermission` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_connection_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT NOT NULL, `type` TEXT NOT NULL, `origin` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `failureReasonDescriptionExt` TEXT, `rssi` REAL, `appStateId` INTEGER NOT NULL, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL, `customAttributes` TEXT, FOREIGN KEY(`appStateId`) REFERENCES `analytics_app_state`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        // The name, column and ascending order here must equal the TableInfo.Index built in
        // onValidateSchema, or validation reports a mismatch.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_analytics_connection_event_appStateId` ON `analytics_connection_event` (`appStateId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_pairing_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL, `previouslyPairedDeviceContextIds` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_discovery_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT, `deviceBluetoothId` TEXT, `type` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL)")
        // Room keeps its bookkeeping table apart from the entity tables. INSERT OR REPLACE on a
        // fixed id keeps a single row, so running this again overwrites the stored hash instead of
        // adding a row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547fe4422c872fc56c445c8ccc75b60f')")
      }

      // room_master_table is left in place here. Only the four entity tables are dropped, and IF
      // EXISTS lets a partly created schema be dropped without error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `analytics_app_state`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_connection_event`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_pairing_event`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_discovery_event`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration, so stale full-text-search sync triggers cannot fire while
      // tables are being altered.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Each block builds the expected TableInfo for one table, reads the real one with
      // read(connection, name) and compares the two. The first mismatch returns a failed result
      // with both descriptions, and later tables are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAnalyticsAppState: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The arguments are name, SQL type, notNull, position in the primary key (0 if not part of
        // it), default value and a source marker. Here id is NOT NULL and first in the primary
        // key, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables.
        _columnsAnalyticsAppState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticsAppState.put("isAppInForeground", TableInfo.Column("isAppInForeground", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsAppState.put("isBluetoothTurnedOn", TableInfo.Column("isBluetoothTurnedOn", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsAppState.put("isBluetoothPermissionAllowed", TableInfo.Column("isBluetoothPermissionAllowed", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsAppState.put("locationServicePermission", TableInfo.Column("locationServicePermission", "TEXT", true, 0, null, 1))
        val _foreignKeysAnalyticsAppState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsAppState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsAppState: TableInfo = TableInfo("analytics_app_state", _columnsAnalyticsAppState, _foreignKeysAnalyticsAppState, _indicesAnalyticsAppState)
        val _existingAnalyticsAppState: TableInfo = read(connection, "analytics_app_state")
        // TableInfo equality covers columns, foreign keys and indices. A column added by hand to
        // the file, or one whose nullability changed, makes this branch return.
        if (!_infoAnalyticsAppState.equals(_existingAnalyticsAppState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytics_app_state(com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity).
              | Expected:
              |${_infoAnalyticsAppState}
              | Found:
              |${_existingAnalyticsAppState}
              """.trimMargin())
        }
        // These entries mirror the CREATE statement column by column. Columns declared without NOT
        // NULL, such as failureReason, rssi and customAttributes, carry notNull = false.
        val _columnsAnalyticsConnectionEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAnalyticsConnectionEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticsConnectionEvent.put("deviceContextId", TableInfo.Column("deviceContextId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("origin", TableInfo.Column("origin", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("failureReason", TableInfo.Column("failureReason", "TEXT", false, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("failureReasonDescription", TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("failureReasonDescriptionExt", TableInfo.Column("failureReasonDescriptionExt", "TEXT", false, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("rssi", TableInfo.Column("rssi", "REAL", false, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("appStateId", TableInfo.Column("appStateId", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("appPairingId", TableInfo.Column("appPairingId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("appSessionId", TableInfo.Column("appSessionId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsConnectionEvent.put("customAttributes", TableInfo.Column("customAttributes", "TEXT", false, 0, null, 1))
        val _foreignKeysAnalyticsConnectionEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments run: referenced table, on-delete action, on-update action, local columns,
        // referenced columns. "NO ACTION" and "CASCADE" are in that order here, which is the
        // reverse of the clause order in the CREATE statement.
        _foreignKeysAnalyticsConnectionEvent.add(TableInfo.ForeignKey("analytics_app_state", "NO ACTION", "CASCADE", listOf("appStateId"), listOf("id")))
        val _indicesAnalyticsConnectionEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index is non-unique (false) and has one ascending column, matching the CREATE INDEX
        // statement above.
        _indicesAnalyticsConnectionEvent.add(TableInfo.Index("index_analytics_connection_event_appStateId", false, listOf("appStateId"), listOf("ASC")))
        val _infoAnalyticsConnectionEvent: TableInfo = TableInfo("analytics_connection_event", _columnsAnalyticsConnectionEvent, _foreignKeysAnalyticsConnectionEvent, _indicesAnalyticsConnectionEvent)
        val _existingAnalyticsConnectionEvent: TableInfo = read(connection, "analytics_connection_event")
        if (!_infoAnalyticsConnectionEvent.equals(_existingAnalyticsConnectionEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytics_connection_event(com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity).
              | Expected:
              |${_infoAnalyticsConnectionEvent}
              | Found:
              |${_existingAnalyticsConnectionEvent}
              """.trimMargin())
        }
        // Pairing events have no foreign key and no index, so their sets stay empty. Only
        // failureReason, failureReasonDescription and previouslyPairedDeviceContextIds may be
        // null.
        val _columnsAnalyticsPairingEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAnalyticsPairingEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticsPairingEvent.put("deviceContextId", TableInfo.Column("deviceContextId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("failureReason", TableInfo.Column("failureReason", "TEXT", false, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("failureReasonDescription", TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("appPairingId", TableInfo.Column("appPairingId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("appSessionId", TableInfo.Column("appSessionId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsPairingEvent.put("previouslyPairedDeviceContextIds", TableInfo.Column("previouslyPairedDeviceContextIds", "TEXT", false, 0, null, 1))
        val _foreignKeysAnalyticsPairingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsPairingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsPairingEvent: TableInfo = TableInfo("analytics_pairing_event", _columnsAnalyticsPairingEvent, _foreignKeysAnalyticsPairingEvent, _indicesAnalyticsPairingEvent)
        val _existingAnalyticsPairingEvent: TableInfo = read(connection, "analytics_pairing_event")
        if (!_infoAnalyticsPairingEvent.equals(_existingAnalyticsPairingEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytics_pairing_event(com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity).
              | Expected:
              |${_infoAnalyticsPairingEvent}
              | Found:
              |${_existingAnalyticsPairingEvent}
              """.trimMargin())
        }
        // Unlike the connection and pairing tables, deviceContextId is nullable here (false), as
        // is deviceBluetoothId. A discovery row can therefore exist with neither device id set.
        val _columnsAnalyticsDiscoveryEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAnalyticsDiscoveryEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("deviceContextId", TableInfo.Column("deviceContextId", "TEXT", false, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("deviceBluetoothId", TableInfo.Column("deviceBluetoothId", "TEXT", false, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("failureReason", TableInfo.Column("failureReason", "TEXT", false, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("failureReasonDescription", TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("appPairingId", TableInfo.Column("appPairingId", "TEXT", true, 0, null, 1))
        _columnsAnalyticsDiscoveryEvent.put("appSessionId", TableInfo.Column("appSessionId", "TEXT", true, 0, null, 1))
        val _foreignKeysAnalyticsDiscoveryEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsDiscoveryEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsDiscoveryEvent: TableInfo = TableInfo("analytics_discovery_event", _columnsAnalyticsDiscoveryEvent, _foreignKeysAnalyticsDiscoveryEvent, _indicesAnalyticsDiscoveryEvent)
        val _existingAnalyticsDiscoveryEvent: TableInfo = read(connection, "analytics_discovery_event")
        if (!_infoAnalyticsDiscoveryEvent.equals(_existingAnalyticsDiscoveryEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytics_discovery_event(com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity).
              | Expected:
              |${_infoAnalyticsDiscoveryEvent}
              | Found:
              |${_existingAnalyticsDiscoveryEvent}
              """.trimMargin())
        }
        // Reached only when all four tables matched, so the null message is never shown.
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      // Nothing runs after a fresh creation beyond createAllTables, and no seed rows are inserted.
      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * Lists the four tables to observe for changes. The maps stay empty because the schema has no
   * full-text-search shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_app_state", "analytics_connection_event", "analytics_pairing_event", "analytics_discovery_event")
  }

  /**
   * The true flag tells Room the schema has foreign keys. analytics_connection_event is listed
   * before its parent analytics_app_state, so child rows are cleared before the rows they
   * reference.
   */
  public override fun clearAllTables(): Unit {
    super.performClear(true, "analytics_connection_event", "analytics_app_state", "analytics_pairing_event", "analytics_discovery_event")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this to
   * check that every converter the DAOs need was provided when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AnalyticsAppStateDao::class, AnalyticsAppStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConnectionAnalyticsEventDao::class, ConnectionAnalyticsEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PairingAnalyticsEventDao::class, PairingAnalyticsEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DiscoveryAnalyticsEventDao::class, DiscoveryAnalyticsEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty: no auto-migration needs a spec instance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The list is empty, so no automatic migrations are contributed between schema versions. Any
   * upgrade must come from migrations supplied when the database is built, or the open fails.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the cached DAO from the lazy field. Every call on the same database returns the same
   * object.
   */
  public override fun analyticsAppStateDao(): AnalyticsAppStateDao = _analyticsAppStateDao.value

  public override fun connectionAnalyticsEventDao(): ConnectionAnalyticsEventDao = _connectionAnalyticsEventDao.value

  public override fun pairingAnalyticsEventDao(): PairingAnalyticsEventDao = _pairingAnalyticsEventDao.value

  public override fun discoveryAnalyticsEventDao(): DiscoveryAnalyticsEventDao = _discoveryAnalyticsEventDao.value
}
