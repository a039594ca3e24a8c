/*
 * Maps rows of the SQLite `device` table to and from DeviceEntity and smaller select objects
 * through Room's connection API, and every row-level statement here picks its row by
 * serial_number. Three insert adapters differ only in their conflict clause. They and the delete
 * and update adapters are built once in init and shared by the blocking and suspending insert,
 * update and delete methods. The hand-written queries prepare their SQL, bind arguments from index
 * 1, step the statement and map columns by position or by name. Instant values pass through one
 * shared Converters instance, and booleans are stored as 1 or 0. Writes run in a write
 * transaction, reads run read-only, and one query is also exposed as a Flow that runs again when
 * the device table changes.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.SeqNumbers
import com.galvemex.health.db.select.DeviceAndSyncEnabledStateSelect
import com.galvemex.health.db.select.DeviceSyncDateSelect

import java.time.Instant

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Receives the RoomDatabase that every method hands to performBlocking, performSuspending or
 * createFlow; no statement runs until one of those supplies a connection to the block.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class DeviceDao_Impl(
  __db: RoomDatabase,
) : DeviceDao() {
  /**
   * Assigned once in init from the constructor parameter of the same name, which it shadows there;
   * every read and write in this class goes through it.
   */
  private val __db: RoomDatabase

  /**
   * One instance is shared by every adapter and query. It turns Instant into String? for binding
   * and String? back into Instant? for reading, and the result is bound with bindText, so
   * timestamps sit in the table as text.
   */
  private val __converters: Converters = Converters()

  /**
   * Backs the plain insert methods. INSERT OR ABORT makes a conflicting row, such as a duplicate
   * key, throw instead of touching the stored row.
   */
  private val __insertAdapterOfDeviceEntity: EntityInsertAdapter<DeviceEntity>

  /**
   * Backs the insertOrIgnore methods. INSERT OR IGNORE skips a conflicting row without an
   * exception and leaves the stored row exactly as it was.
   */
  private val __insertAdapterOfDeviceEntity_1: EntityInsertAdapter<DeviceEntity>

  /**
   * Backs insertOrReplace and insertOrUpdateSuspend. INSERT OR REPLACE removes the conflicting row
   * and writes the new one in full, so every column takes the entity's value, not only the changed
   * ones.
   */
  private val __insertAdapterOfDeviceEntity_2: EntityInsertAdapter<DeviceEntity>

  /**
   * Deletes by serial_number alone. The other fields of the passed entity are ignored, so a stale
   * entity still removes the row that has its serial number.
   */
  private val __deleteAdapterOfDeviceEntity: EntityDeleteOrUpdateAdapter<DeviceEntity>

  /**
   * Rewrites all thirteen columns of the row whose serial_number equals the entity's and reports
   * how many rows changed.
   */
  private val __updateAdapterOfDeviceEntity: EntityDeleteOrUpdateAdapter<DeviceEntity>
  /**
   * Each adapter's createQuery and bind must agree on placeholder count and order; a column added
   * to the table needs a matching change in all five adapters.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceEntity = object : EntityInsertAdapter<DeviceEntity>() {
      // The column list and the thirteen ? placeholders are matched by position with the bind
      // indices below, so a new column needs a name here, a placeholder and a bind index in the
      // same position.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 13 in column-list order. For example,
      // syncedSeqNumbers.heartRateSeqNo goes to index 9 (synced_heart_rate_seq_no) and
      // loggedSeqNumbers.usageSeqNo to index 10 (logged_usage_seq_no).
      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.serialNumber)
        val _tmpLastSyncDate: Instant? = entity.lastSyncDate
        // When the converter yields null, the column gets SQL NULL rather than text, which the
        // read methods later see through isNull.
        val _tmpLastSyncDate_1: String? = __converters.instantToString(_tmpLastSyncDate)
        if (_tmpLastSyncDate_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLastSyncDate_1)
        }
        // Booleans are stored as 1 or 0, and every read in this class treats any non-zero value as
        // true; a stored 2 would read back as true.
        val _tmp: Int = if (entity.isSyncEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpFittingTime: Instant? = entity.fittingTime
        val _tmpFittingTime_1: String? = __converters.instantToString(_tmpFittingTime)
        if (_tmpFittingTime_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFittingTime_1)
        }
        val _tmp_1: Int = if (entity.isInitialAnalyticsSkipped) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // Each SeqNumbers is flattened into four integer columns: synced values at 6 to 9, logged
        // values at 10 to 13. Widening Int to Long loses nothing.
        val _tmpSyncedSeqNumbers: SeqNumbers = entity.syncedSeqNumbers
        statement.bindLong(6, _tmpSyncedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(7, _tmpSyncedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(8, _tmpSyncedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(9, _tmpSyncedSeqNumbers.heartRateSeqNo.toLong())
        val _tmpLoggedSeqNumbers: SeqNumbers = entity.loggedSeqNumbers
        statement.bindLong(10, _tmpLoggedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(11, _tmpLoggedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(12, _tmpLoggedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(13, _tmpLoggedSeqNumbers.heartRateSeqNo.toLong())
      }
    }
    this.__insertAdapterOfDeviceEntity_1 = object : EntityInsertAdapter<DeviceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds exactly as the ABORT adapter does; only the conflict clause in the query differs.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.serialNumber)
        val _tmpLastSyncDate: Instant? = entity.lastSyncDate
        val _tmpLastSyncDate_1: String? = __converters.instantToString(_tmpLastSyncDate)
        if (_tmpLastSyncDate_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLastSyncDate_1)
        }
        val _tmp: Int = if (entity.isSyncEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpFittingTime: Instant? = entity.fittingTime
        val _tmpFittingTime_1: String? = __converters.instantToString(_tmpFittingTime)
        if (_tmpFittingTime_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFittingTime_1)
        }
        val _tmp_1: Int = if (entity.isInitialAnalyticsSkipped) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpSyncedSeqNumbers: SeqNumbers = entity.syncedSeqNumbers
        statement.bindLong(6, _tmpSyncedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(7, _tmpSyncedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(8, _tmpSyncedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(9, _tmpSyncedSeqNumbers.heartRateSeqNo.toLong())
        val _tmpLoggedSeqNumbers: SeqNumbers = entity.loggedSeqNumbers
        statement.bindLong(10, _tmpLoggedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(11, _tmpLoggedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(12, _tmpLoggedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(13, _tmpLoggedSeqNumbers.heartRateSeqNo.toLong())
      }
    }
    this.__insertAdapterOfDeviceEntity_2 = object : EntityInsertAdapter<DeviceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Same binding again; only REPLACE in the query sets this adapter apart.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.serialNumber)
        val _tmpLastSyncDate: Instant? = entity.lastSyncDate
        val _tmpLastSyncDate_1: String? = __converters.instantToString(_tmpLastSyncDate)
        if (_tmpLastSyncDate_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLastSyncDate_1)
        }
        val _tmp: Int = if (entity.isSyncEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpFittingTime: Instant? = entity.fittingTime
        val _tmpFittingTime_1: String? = __converters.instantToString(_tmpFittingTime)
        if (_tmpFittingTime_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFittingTime_1)
        }
        val _tmp_1: Int = if (entity.isInitialAnalyticsSkipped) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpSyncedSeqNumbers: SeqNumbers = entity.syncedSeqNumbers
        statement.bindLong(6, _tmpSyncedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(7, _tmpSyncedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(8, _tmpSyncedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(9, _tmpSyncedSeqNumbers.heartRateSeqNo.toLong())
        val _tmpLoggedSeqNumbers: SeqNumbers = entity.loggedSeqNumbers
        statement.bindLong(10, _tmpLoggedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(11, _tmpLoggedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(12, _tmpLoggedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(13, _tmpLoggedSeqNumbers.heartRateSeqNo.toLong())
      }
    }
    this.__deleteAdapterOfDeviceEntity = object : EntityDeleteOrUpdateAdapter<DeviceEntity>() {
      // Only the key is bound, so deletion depends on nothing but the entity's serialNumber.
      protected override fun createQuery(): String =
          "DELETE FROM `device` WHERE `serial_number` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.serialNumber)
      }
    }
    this.__updateAdapterOfDeviceEntity = object : EntityDeleteOrUpdateAdapter<DeviceEntity>() {
      // UPDATE OR ABORT makes a constraint conflict throw and undo this statement's changes
      // instead of skipping the row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `device` SET `serial_number` = ?,`last_sync_date` = ?,`is_sync_enabled` = ?,`fitting_time` = ?,`is_initial_analytics_logging_skipped` = ?,`synced_usage_seq_no` = ?,`synced_charging_seq_no` = ?,`synced_interval_seq_no` = ?,`synced_heart_rate_seq_no` = ?,`logged_usage_seq_no` = ?,`logged_charging_seq_no` = ?,`logged_interval_seq_no` = ?,`logged_heart_rate_seq_no` = ? WHERE `serial_number` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.serialNumber)
        val _tmpLastSyncDate: Instant? = entity.lastSyncDate
        val _tmpLastSyncDate_1: String? = __converters.instantToString(_tmpLastSyncDate)
        if (_tmpLastSyncDate_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLastSyncDate_1)
        }
        val _tmp: Int = if (entity.isSyncEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpFittingTime: Instant? = entity.fittingTime
        val _tmpFittingTime_1: String? = __converters.instantToString(_tmpFittingTime)
        if (_tmpFittingTime_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFittingTime_1)
        }
        val _tmp_1: Int = if (entity.isInitialAnalyticsSkipped) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpSyncedSeqNumbers: SeqNumbers = entity.syncedSeqNumbers
        statement.bindLong(6, _tmpSyncedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(7, _tmpSyncedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(8, _tmpSyncedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(9, _tmpSyncedSeqNumbers.heartRateSeqNo.toLong())
        val _tmpLoggedSeqNumbers: SeqNumbers = entity.loggedSeqNumbers
        statement.bindLong(10, _tmpLoggedSeqNumbers.usageSeqNo.toLong())
        statement.bindLong(11, _tmpLoggedSeqNumbers.chargingSeqNo.toLong())
        statement.bindLong(12, _tmpLoggedSeqNumbers.intervalSeqNo.toLong())
        statement.bindLong(13, _tmpLoggedSeqNumbers.heartRateSeqNo.toLong())
        // The WHERE placeholder takes the same serialNumber as SET position 1, so an update can
        // never change a device's serial number. An entity whose serial is not in the table
        // matches no row and reports 0 changes.
        statement.bindText(14, entity.serialNumber)
      }
    }
  }

  /**
   * Runs the whole list in one write transaction. With the ABORT clause, a conflict on any element
   * throws before the transaction commits, so no element of the list is kept; otherwise the ids
   * come back in list order.
   */
  public override suspend fun insertSuspend(objects: List<DeviceEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-entity form; the Long returned is the id the adapter reports for the inserted row.
   */
  public override suspend fun insertSuspend(obj: DeviceEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * A conflict is skipped rather than thrown, so a call that returns normally does not mean the
   * stored values now equal obj.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: DeviceEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Each element is tried on its own inside the shared transaction: conflicting elements are
   * skipped while the rest are still inserted.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<DeviceEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing conflicting row is replaced as a whole with every
   * column from obj; the same effect as insertOrReplace, but suspending.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DeviceEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking methods run the same adapters as the suspend ones through performBlocking, so the
   * calling thread waits until the database work finishes.
   */
  public override fun insert(obj: DeviceEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<DeviceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: DeviceEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<DeviceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Replacing leaves one row for the key, but because SQLite REPLACE removes the old row before
   * inserting, the id returned belongs to the newly written row.
   */
  public override fun insertOrReplace(obj: DeviceEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<DeviceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by serial number inside one transaction. The change count from
   * handleMultiple is discarded, and entities with no matching row are passed over without error.
   */
  public override fun delete(objects: List<DeviceEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfDeviceEntity.handleMultiple(_connection, objects)
    }
  }

  /**
   * Returns the change count from handle: 0 when no row has obj.serialNumber, otherwise the number
   * of rows rewritten.
   */
  public override fun update(obj: DeviceEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfDeviceEntity.handle(_connection, obj)
  }

  /**
   * Updates all entities in one transaction and returns their summed change counts; with one row
   * per serial number, three entities of which one is unknown yield 2.
   */
  public override fun update(vararg obj: DeviceEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfDeviceEntity.handleMultiple(_connection, obj)
  }

  /**
   * Suspending form of update(obj), with the same adapter and the same 0-on-missing result.
   */
  public override suspend fun updateSuspend(obj: DeviceEntity): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDeviceEntity.handle(_connection, obj)
  }

  /**
   * COUNT(*) always produces exactly one row, so the else branch returning 0 only guards a
   * statement that yields none. The Long count is narrowed to Int.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n            SELECT  COUNT(*)\n            FROM    device\n        "
    _connection.prepare(_sql).use { _stmt ->
      if (_stmt.step()) {
        val _result: Int
        _result = _stmt.getLong(0).toInt()
        _result
      } else  {
        0
      }
    }
  }

  /**
   * The SQL is built before entering the database block because the number of ? placeholders
   * depends on devices.size. For a set of A and B the clause reads IN (?,?), and A and B are bound
   * to 1 and 2 in the set's iteration order.
   */
  public override suspend fun getDevicesWithLastSyncDate(devices: Set<String>): List<DeviceSyncDateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT      serial_number,\n")
    _stringBuilder.append("                        last_sync_date\n")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM        device\n")
    _stringBuilder.append("            WHERE       serial_number in (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // Rows without a sync date are filtered out here, which is what lets the mapping below treat
    // last_sync_date as non-null.
    _stringBuilder.append("            AND         last_sync_date IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Read-only and outside a transaction. Serial numbers with no row, or with a NULL date,
    // produce no entry, so the list can be shorter than devices; an empty set gives an empty IN
    // list, which SQLite treats as matching nothing.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Bind indices start at 1 and advance once per element, matching the placeholders appended
        // above one for one.
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<DeviceSyncDateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DeviceSyncDateSelect
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(0)
          val _tmpLastSyncDate: Instant
          val _tmp: String?
          if (_stmt.isNull(1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(1)
          }
          // NULL dates are already excluded by the SQL, so reaching error means the converter
          // returned null for stored text. The IllegalStateException it throws aborts the whole
          // read rather than skipping that row.
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpLastSyncDate = _tmp_1
          }
          _item_1 = DeviceSyncDateSelect(_tmpSerialNumber, _tmpLastSyncDate)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Same query as getDevicesWithLastSyncDate, but wrapped by createFlow, so the list is emitted
   * again after writes to the device table. The SQL and its placeholder count are fixed here while
   * the bind loop runs again on each emission, so devices must keep the same elements for the life
   * of the flow.
   */
  protected override fun getDevicesWithLastSyncDateFlow(devices: Set<String>): Flow<List<DeviceSyncDateSelect>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT      serial_number,\n")
    _stringBuilder.append("                        last_sync_date\n")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM        device\n")
    _stringBuilder.append("            WHERE       serial_number in (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND         last_sync_date IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // The false argument runs each query without a transaction, and the table-name array decides
    // which writes trigger a new emission.
    return createFlow(__db, false, arrayOf(
        "device")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<DeviceSyncDateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DeviceSyncDateSelect
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(0)
          val _tmpLastSyncDate: Instant
          val _tmp: String?
          if (_stmt.isNull(1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(1)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpLastSyncDate = _tmp_1
          }
          _item_1 = DeviceSyncDateSelect(_tmpSerialNumber, _tmpLastSyncDate)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Returns null both when no device has this serial number and when its last_sync_date is NULL,
   * so callers cannot tell the two apart. Only the first row is read, since step is called once.
   */
  public override suspend fun getLastSyncDateOfDevice(with: String): Instant? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n            SELECT      last_sync_date\n\n            FROM        device\n            WHERE       serial_number = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, with)
      val _result: Instant?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        // Unlike the set queries, a NULL column reaches the converter as null, and whatever it
        // returns is passed back unchecked.
        _result = __converters.stringToInstant(_tmp)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * The aliases drop the synced_ prefix; the columns are read by position 0 to 3 into SeqNumbers
   * in its constructor order of usage, charging, interval and heart rate. A result of null means
   * there is no row for serialNumber.
   */
  public override suspend fun getSyncedSeqNumbers(serialNumber: String): SeqNumbers? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n            SELECT      synced_usage_seq_no         AS      usage_seq_no,\n                        synced_charging_seq_no      AS      charging_seq_no,\n                        synced_interval_seq_no      AS      interval_seq_no,\n                        synced_heart_rate_seq_no    AS      heart_rate_seq_no\n\n            FROM        device\n            WHERE       serial_number = ?\n            LIMIT       1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, serialNumber)
      val _result: SeqNumbers?
      if (_stmt.step()) {
        val _tmpUsageSeqNo: Int
        // Values are read as 64-bit integers and narrowed with toInt; the values this class writes
        // come from Int, so they round-trip exactly.
        _tmpUsageSeqNo = _stmt.getLong(0).toInt()
        val _tmpChargingSeqNo: Int
        _tmpChargingSeqNo = _stmt.getLong(1).toInt()
        val _tmpIntervalSeqNo: Int
        _tmpIntervalSeqNo = _stmt.getLong(2).toInt()
        val _tmpHeartRateSeqNo: Int
        _tmpHeartRateSeqNo = _stmt.getLong(3).toInt()
        _result = SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Mirrors getSyncedSeqNumbers over the logged_* columns; a new sequence type must be added to
   * both queries in the same position.
   */
  public override suspend fun getLoggedSeqNumbers(serialNumber: String): SeqNumbers? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n            SELECT      logged_usage_seq_no         AS      usage_seq_no,\n                        logged_charging_seq_no      AS      charging_seq_no,\n                        logged_interval_seq_no      AS      interval_seq_no,\n                        logged_heart_rate_seq_no    AS      heart_rate_seq_no\n\n            FROM        device\n            WHERE       serial_number = ?\n            LIMIT       1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, serialNumber)
      val _result: SeqNumbers?
      if (_stmt.step()) {
        val _tmpUsageSeqNo: Int
        _tmpUsageSeqNo = _stmt.getLong(0).toInt()
        val _tmpChargingSeqNo: Int
        _tmpChargingSeqNo = _stmt.getLong(1).toInt()
        val _tmpIntervalSeqNo: Int
        _tmpIntervalSeqNo = _stmt.getLong(2).toInt()
        val _tmpHeartRateSeqNo: Int
        _tmpHeartRateSeqNo = _stmt.getLong(3).toInt()
        _result = SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Gives one entry per matching row, with is_sync_enabled read as true for any non-zero value.
   * Unknown serial numbers are absent from the result, and an empty set yields an empty list.
   */
  public override suspend fun getSyncEnabledStates(devices: Set<String>): List<DeviceAndSyncEnabledStateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT  serial_number,\n")
    _stringBuilder.append("                    is_sync_enabled\n")
    _stringBuilder.append("            FROM    device\n")
    _stringBuilder.append("            WHERE   serial_number IN (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<DeviceAndSyncEnabledStateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DeviceAndSyncEnabledStateSelect
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(0)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(1).toInt()
          _tmpIsEnabled = _tmp != 0
          _item_1 = DeviceAndSyncEnabledStateSelect(_tmpSerialNumber, _tmpIsEnabled)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * As with getLastSyncDateOfDevice, null covers both a missing device and a NULL fitting_time;
   * LIMIT 1 keeps the read to one row.
   */
  public override suspend fun getDeviceFittingTime(deviceId: String): Instant? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n            SELECT  fitting_time\n            FROM    device\n            WHERE   serial_number = ?\n            LIMIT   1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, deviceId)
      val _result: Instant?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = __converters.stringToInstant(_tmp)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Loads full entities with SELECT *, so each column is located by name with
   * getColumnIndexOrThrow. That lookup throws if the table lacks an expected column and keeps the
   * mapping right whatever the physical column order.
   */
  public override suspend fun getAllBySerialNumbers(serialNumbers: Set<String>): List<DeviceEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM device WHERE serial_number IN (")
    val _inputSize: Int = serialNumbers.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in serialNumbers) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Indices are resolved once, before the row loop, and reused for every row.
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfLastSyncDate: Int = getColumnIndexOrThrow(_stmt, "last_sync_date")
        val _columnIndexOfIsSyncEnabled: Int = getColumnIndexOrThrow(_stmt, "is_sync_enabled")
        val _columnIndexOfFittingTime: Int = getColumnIndexOrThrow(_stmt, "fitting_time")
        val _columnIndexOfIsInitialAnalyticsSkipped: Int = getColumnIndexOrThrow(_stmt, "is_initial_analytics_logging_skipped")
        // Index names ending in _1 point at the logged_* columns; the unsuffixed ones point at
        // synced_*.
        val _columnIndexOfUsageSeqNo: Int = getColumnIndexOrThrow(_stmt, "synced_usage_seq_no")
        val _columnIndexOfChargingSeqNo: Int = getColumnIndexOrThrow(_stmt, "synced_charging_seq_no")
        val _columnIndexOfIntervalSeqNo: Int = getColumnIndexOrThrow(_stmt, "synced_interval_seq_no")
        val _columnIndexOfHeartRateSeqNo: Int = getColumnIndexOrThrow(_stmt, "synced_heart_rate_seq_no")
        val _columnIndexOfUsageSeqNo_1: Int = getColumnIndexOrThrow(_stmt, "logged_usage_seq_no")
        val _columnIndexOfChargingSeqNo_1: Int = getColumnIndexOrThrow(_stmt, "logged_charging_seq_no")
        val _columnIndexOfIntervalSeqNo_1: Int = getColumnIndexOrThrow(_stmt, "logged_interval_seq_no")
        val _columnIndexOfHeartRateSeqNo_1: Int = getColumnIndexOrThrow(_stmt, "logged_heart_rate_seq_no")
        val _result: MutableList<DeviceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DeviceEntity
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastSyncDate: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastSyncDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastSyncDate)
          }
          // Dates stay nullable here, unlike in getDevicesWithLastSyncDate, because this query
          // does not filter NULL dates out.
          _tmpLastSyncDate = __converters.stringToInstant(_tmp)
          val _tmpIsSyncEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSyncEnabled).toInt()
          _tmpIsSyncEnabled = _tmp_1 != 0
          val _tmpFittingTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfFittingTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfFittingTime)
          }
          _tmpFittingTime = __converters.stringToInstant(_tmp_2)
          val _tmpIsInitialAnalyticsSkipped: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsInitialAnalyticsSkipped).toInt()
          _tmpIsInitialAnalyticsSkipped = _tmp_3 != 0
          val _tmpSyncedSeqNumbers: SeqNumbers
          val _tmpUsageSeqNo: Int
          _tmpUsageSeqNo = _stmt.getLong(_columnIndexOfUsageSeqNo).toInt()
          val _tmpChargingSeqNo: Int
          _tmpChargingSeqNo = _stmt.getLong(_columnIndexOfChargingSeqNo).toInt()
          val _tmpIntervalSeqNo: Int
          _tmpIntervalSeqNo = _stmt.getLong(_columnIndexOfIntervalSeqNo).toInt()
          val _tmpHeartRateSeqNo: Int
          _tmpHeartRateSeqNo = _stmt.getLong(_columnIndexOfHeartRateSeqNo).toInt()
          _tmpSyncedSeqNumbers = SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo)
          val _tmpLoggedSeqNumbers: SeqNumbers
          val _tmpUsageSeqNo_1: Int
          _tmpUsageSeqNo_1 = _stmt.getLong(_columnIndexOfUsageSeqNo_1).toInt()
          val _tmpChargingSeqNo_1: Int
          _tmpChargingSeqNo_1 = _stmt.getLong(_columnIndexOfChargingSeqNo_1).toInt()
          val _tmpIntervalSeqNo_1: Int
          _tmpIntervalSeqNo_1 = _stmt.getLong(_columnIndexOfIntervalSeqNo_1).toInt()
          val _tmpHeartRateSeqNo_1: Int
          _tmpHeartRateSeqNo_1 = _stmt.getLong(_columnIndexOfHeartRateSeqNo_1).toInt()
          _tmpLoggedSeqNumbers = SeqNumbers(_tmpUsageSeqNo_1,_tmpChargingSeqNo_1,_tmpIntervalSeqNo_1,_tmpHeartRateSeqNo_1)
          // The constructor order differs from the column order: serial number, synced and logged
          // SeqNumbers, then last sync date, sync flag, fitting time and analytics flag.
          _item_1 = DeviceEntity(_tmpSerialNumber,_tmpSyncedSeqNumbers,_tmpLoggedSeqNumbers,_tmpLastSyncDate,_tmpIsSyncEnabled,_tmpFittingTime,_tmpIsInitialAnalyticsSkipped)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * getTotalChangedRows reads the change count of the most recent statement on this connection, so
   * it has to follow step on the same connection inside this block; with three rows stored it
   * returns 3.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM device"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      getTotalChangedRows(_connection)
    }
  }

  /**
   * The parameter list puts charging before usage, unlike SeqNumbers, and the SQL binds in
   * parameter order, so positional callers must pass charging first. An unknown deviceId updates
   * nothing and raises no error.
   */
  public override suspend fun saveSyncedSeqNo(
    deviceId: String,
    chargingSeqNo: Int,
    usageSeqNo: Int,
    intervalSeqNo: Int,
    heartRateSeqNo: Int,
  ) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     synced_charging_seq_no = ?,\n                    synced_usage_seq_no = ?,\n                    synced_interval_seq_no = ?,\n                    synced_heart_rate_seq_no = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chargingSeqNo.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, usageSeqNo.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, intervalSeqNo.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, heartRateSeqNo.toLong())
        _argIndex = 5
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * Updates the one logged_* column alone, so the other logged numbers and all synced numbers keep
   * their values; nothing is reported when deviceId has no row.
   */
  public override suspend fun saveLoggedChargingSeqNo(deviceId: String, number: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     logged_charging_seq_no = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, number.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * Same single-column pattern as saveLoggedChargingSeqNo, applied to logged_usage_seq_no.
   */
  public override suspend fun saveLoggedUsageSeqNo(deviceId: String, number: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     logged_usage_seq_no = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, number.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * Same single-column pattern, applied to logged_interval_seq_no.
   */
  public override suspend fun saveLoggedIntervalSeqNo(deviceId: String, number: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     logged_interval_seq_no = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, number.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * Same single-column pattern, applied to logged_heart_rate_seq_no.
   */
  public override suspend fun saveLoggedHeartRateSeqNo(deviceId: String, number: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     logged_heart_rate_seq_no = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, number.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * syncDate is non-null, yet the converter's String? result is still checked. A null result would
   * store SQL NULL, and the device would then be missing from getDevicesWithLastSyncDate.
   */
  public override suspend fun saveSyncDate(deviceId: String, syncDate: Instant) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     last_sync_date = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmpSyncDate: String? = __converters.instantToString(syncDate)
        if (_tmpSyncDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpSyncDate)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  /**
   * Placeholder 1 is the flag, and the serial numbers follow from index 2. For three devices the
   * SQL ends IN (?,?,?) and they are bound to 2, 3 and 4. One step updates every matching row.
   */
  public override suspend fun setSyncEnabled(devices: Set<String>, isEnabled: Boolean) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            UPDATE  device\n")
    _stringBuilder.append("            SET     is_sync_enabled = ?\n")
    _stringBuilder.append("            WHERE   serial_number IN (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = if (isEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }
  }

  /**
   * Stores isSkipped as 1 or 0 for one device; no row changes when the serial number is unknown.
   */
  public override suspend fun setIsInitialAnalyticsSkipped(device: String, isSkipped: Boolean) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     is_initial_analytics_logging_skipped = ?\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = if (isSkipped) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, device)
        _stmt.step()
      }
    }
  }

  /**
   * Has no WHERE clause, so every row gets the literal 0, the same value setSyncEnabled binds for
   * false.
   */
  public override suspend fun setSyncDisabledForAllDevices() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     is_sync_enabled = 0\n        "
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Writes the new fitting time and sets all four synced sequence numbers to -1 in one statement,
   * so both changes land together while the logged_* columns are untouched. Afterwards
   * getSyncedSeqNumbers returns -1 for each type of this device.
   */
  public override suspend fun updateFittingTimeAndResetSyncedSeqNumbers(deviceId: String, fittingTime: Instant) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "\n            UPDATE  device\n            SET     fitting_time = ?,\n                    synced_usage_seq_no = -1,\n                    synced_charging_seq_no = -1,\n                    synced_interval_seq_no = -1,\n                    synced_heart_rate_seq_no = -1\n            WHERE   serial_number = ?\n        "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmpFittingTime: String? = __converters.instantToString(fittingTime)
        if (_tmpFittingTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpFittingTime)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the Converters this class uses is created in its own field
     * initializer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
