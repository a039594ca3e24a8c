/*
 * Maps BootCycleEntity objects to and from the boot_cycle table through Room, flattening each
 * entity's nested ReconstructedTimeEntity into the time_start, time_end and time_accuracy columns.
 * Five statement adapters are built once in init and hold the SQL and binding order for three
 * insert conflict modes, delete by id and full-row update. Every write method only picks one
 * adapter and runs it inside performBlocking or performSuspending. Each read prepares a statement,
 * resolves column indexes by name, rebuilds entities row by row through the shared Converters
 * instance and closes the statement in a finally block. Instants are stored as the converter's
 * text, so ORDER BY and MAX over time_end compare that stored text.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.BootCycleEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Holds the RoomDatabase that every method passes to performBlocking or performSuspending, so
 * every statement runs on a connection obtained through it.
 */
internal class BootCycleDao_Impl(
  __db: RoomDatabase,
) : BootCycleDao() {
  private val __db: RoomDatabase

  /**
   * One Converters instance is shared by all adapters and readers. It turns an Instant into
   * nullable text on write and text back into a nullable Instant on read.
   */
  private val __converters: Converters = Converters()

  /**
   * INSERT OR ABORT adapter, used by insert and insertSuspend. A row whose id already exists makes
   * the statement fail with a constraint error instead of changing the table.
   */
  private val __insertAdapterOfBootCycleEntity: EntityInsertAdapter<BootCycleEntity>

  /**
   * INSERT OR IGNORE adapter, used by insertOrIgnore and insertOrIgnoreSuspend. A conflicting row
   * is left untouched, and Room reports -1 for that entity instead of throwing.
   */
  private val __insertAdapterOfBootCycleEntity_1: EntityInsertAdapter<BootCycleEntity>

  /**
   * INSERT OR REPLACE adapter, used by insertOrReplace and insertOrUpdateSuspend. SQLite deletes
   * the conflicting row and inserts the new one, so every column is overwritten rather than
   * merged.
   */
  private val __insertAdapterOfBootCycleEntity_2: EntityInsertAdapter<BootCycleEntity>

  /**
   * Delete adapter that matches on id alone, so the entity's other fields play no part in which
   * row goes.
   */
  private val __deleteAdapterOfBootCycleEntity: EntityDeleteOrUpdateAdapter<BootCycleEntity>

  /**
   * Full-row update adapter keyed on id, used by update and updateSuspend.
   */
  private val __updateAdapterOfBootCycleEntity: EntityDeleteOrUpdateAdapter<BootCycleEntity>

  /**
   * The adapters are created once here and reused by every call, so changing a column means
   * editing each adapter's SQL and bind function together.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBootCycleEntity = object : EntityInsertAdapter<BootCycleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)"

      // Parameter positions must follow the column list in createQuery: 1 is id, 2 and 3 are the
      // Int durations widened to Long, 4 is the serial, and 5 to 7 are the flattened time fields.
      // All three insert adapters bind identically and differ only in their conflict clause.
      protected override fun bind(statement: SQLiteStatement, entity: BootCycleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chargingDuration.toLong())
        statement.bindLong(3, entity.dischargingDuration.toLong())
        statement.bindText(4, entity.deviceSerial)
        // ReconstructedTimeEntity has no table of its own; its start, end and accuracy become
        // columns 5 to 7 of the same row.
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: Instant? = _tmpReconstructedTime.start
        // The converter can return null, for example when start is absent, so slot 5 is bound to
        // SQL NULL explicitly instead of to text.
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        // time_end follows the same null-to-NULL rule here, but every reader in this class
        // requires this column to convert to a non-null Instant.
        val _tmp_2: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        // Accuracy is bound as plain text. Both getLastKnownBootCycle queries filter on the
        // literal text 'EXACT'.
        statement.bindText(7, _tmpReconstructedTime.accuracy)
      }
    }
    this.__insertAdapterOfBootCycleEntity_1 = object : EntityInsertAdapter<BootCycleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BootCycleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chargingDuration.toLong())
        statement.bindLong(3, entity.dischargingDuration.toLong())
        statement.bindText(4, entity.deviceSerial)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: Instant? = _tmpReconstructedTime.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        statement.bindText(7, _tmpReconstructedTime.accuracy)
      }
    }
    this.__insertAdapterOfBootCycleEntity_2 = object : EntityInsertAdapter<BootCycleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BootCycleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chargingDuration.toLong())
        statement.bindLong(3, entity.dischargingDuration.toLong())
        statement.bindText(4, entity.deviceSerial)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: Instant? = _tmpReconstructedTime.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        statement.bindText(7, _tmpReconstructedTime.accuracy)
      }
    }
    this.__deleteAdapterOfBootCycleEntity = object : EntityDeleteOrUpdateAdapter<BootCycleEntity>()
        {
      // Only the id is bound, so an entity with stale field values still deletes the row that
      // carries its id.
      protected override fun createQuery(): String = "DELETE FROM `boot_cycle` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BootCycleEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfBootCycleEntity = object : EntityDeleteOrUpdateAdapter<BootCycleEntity>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `boot_cycle` SET `id` = ?,`charging_duration` = ?,`discharging_duration` = ?,`device_serial_number` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?"

      // Eight parameters: positions 1 to 7 mirror the insert binding and position 8 repeats id for
      // the WHERE clause. The id column is therefore rewritten with its own value, so this adapter
      // can never move a row to a new id. An entity whose id is absent updates nothing.
      protected override fun bind(statement: SQLiteStatement, entity: BootCycleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chargingDuration.toLong())
        statement.bindLong(3, entity.dischargingDuration.toLong())
        statement.bindText(4, entity.deviceSerial)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: Instant? = _tmpReconstructedTime.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        statement.bindText(7, _tmpReconstructedTime.accuracy)
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Suspending batch insert inside one write transaction (not read-only, in a transaction). Ids
   * come back in list order. One conflicting entity aborts the statement, and the exception rolls
   * back the whole batch.
   */
  override suspend fun insertSuspend(objects: List<BootCycleEntity>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfBootCycleEntity.insertAndReturnIdsList(_connection,
          objects)
      _result
    }
  }

  /**
   * Single-entity form of insertSuspend; it returns the new rowid or throws on an id conflict.
   */
  override suspend fun insertSuspend(obj: BootCycleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfBootCycleEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns -1 when the id already exists and the row was skipped; otherwise it returns the new
   * rowid.
   */
  override suspend fun insertOrIgnoreSuspend(obj: BootCycleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfBootCycleEntity_1.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Conflicting entities are skipped individually and get -1 at their list position, while the
   * rest are still inserted. For [new, existing, new], the result is [id, -1, id].
   */
  override suspend fun insertOrIgnoreSuspend(objects: List<BootCycleEntity>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> =
          __insertAdapterOfBootCycleEntity_1.insertAndReturnIdsList(_connection, objects)
      _result
    }
  }

  /**
   * Runs the REPLACE adapter, so an existing row with the same id is deleted and a new one
   * inserted. The returned value is the rowid of the inserted row.
   */
  override suspend fun insertOrUpdateSuspend(obj: BootCycleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfBootCycleEntity_2.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocks the calling thread until the write transaction commits; it throws on an id conflict.
   */
  override fun insert(obj: BootCycleEntity): Long {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfBootCycleEntity.insertAndReturnId(_connection, obj)
      _result
    }
  }

  /**
   * Blocking batch insert in one transaction with the same all-or-nothing behaviour as the
   * suspending list version.
   */
  override fun insert(objects: List<BootCycleEntity>): List<Long> {
    return performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfBootCycleEntity.insertAndReturnIdsList(_connection,
          objects)
      _result
    }
  }

  /**
   * Blocking counterpart of insertOrIgnoreSuspend; it returns -1 for a skipped row.
   */
  override fun insertOrIgnore(obj: BootCycleEntity): Long {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfBootCycleEntity_1.insertAndReturnId(_connection, obj)
      _result
    }
  }

  /**
   * Blocking batch with per-entity -1 results for ids that already exist.
   */
  override fun insertOrIgnore(objects: List<BootCycleEntity>): List<Long> {
    return performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> =
          __insertAdapterOfBootCycleEntity_1.insertAndReturnIdsList(_connection, objects)
      _result
    }
  }

  /**
   * Blocking replace; it overwrites every column of any row with the same id.
   */
  override fun insertOrReplace(obj: BootCycleEntity): Long {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfBootCycleEntity_2.insertAndReturnId(_connection, obj)
      _result
    }
  }

  /**
   * Blocking batch replace in one transaction; the returned ids follow input order.
   */
  override fun insertOrReplace(objects: List<BootCycleEntity>): List<Long> {
    return performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> =
          __insertAdapterOfBootCycleEntity_2.insertAndReturnIdsList(_connection, objects)
      _result
    }
  }

  /**
   * Deletes each entity by id in one transaction. Ids not present are skipped without error, and
   * the affected-row count is discarded.
   */
  override fun delete(objects: List<BootCycleEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfBootCycleEntity.handleMultiple(_connection, objects)
    }
  }

  /**
   * Returns the number of rows changed: 0 when no row has the entity's id.
   */
  override fun update(obj: BootCycleEntity): Int {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Int = __updateAdapterOfBootCycleEntity.handle(_connection, obj)
      _result
    }
  }

  /**
   * Sums the changed rows over all entities in one transaction. For example, three entities of
   * which one id is missing and the others each match one row return 2.
   */
  override fun update(vararg obj: BootCycleEntity): Int {
    return performBlocking(__db, false, true) { _connection ->
      var _result: Int = __updateAdapterOfBootCycleEntity.handleMultiple(_connection, obj)
      _result
    }
  }

  /**
   * Suspending form of update, with the same count result.
   */
  override suspend fun updateSuspend(obj: BootCycleEntity): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfBootCycleEntity.handle(_connection, obj)
    _result
  }

  /**
   * Read-only pass over the whole table inside a transaction. No ORDER BY is given, so the list
   * order is whatever SQLite returns.
   */
  override fun getAllRecords(): List<BootCycleEntity> {
    val _sql: String = "SELECT * FROM boot_cycle"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once, before stepping, so a missing or renamed column
        // throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChargingDuration: Int = getColumnIndexOrThrow(_stmt, "charging_duration")
        val _columnIndexOfDischargingDuration: Int = getColumnIndexOrThrow(_stmt,
            "discharging_duration")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _result: MutableList<BootCycleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BootCycleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChargingDuration: Int
          // The durations are stored as 64-bit integers but narrowed with toInt, which keeps only
          // the low 32 bits: a stored 4294967297 reads back as 1, and 2147483648 reads back as
          // -2147483648.
          _tmpChargingDuration = _stmt.getLong(_columnIndexOfChargingDuration).toInt()
          val _tmpDischargingDuration: Int
          _tmpDischargingDuration = _stmt.getLong(_columnIndexOfDischargingDuration).toInt()
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpReconstructedTime: ReconstructedTimeEntity
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          // time_end must convert to a non-null Instant. NULL, or text the converter maps to null,
          // throws IllegalStateException and abandons the whole read, not just this row.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpReconstructedTime = ReconstructedTimeEntity(_tmpStart, _tmpEnd, _tmpAccuracy)
          _item =
              BootCycleEntity(_tmpId, _tmpChargingDuration, _tmpDischargingDuration, _tmpDeviceSerial, _tmpReconstructedTime)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when the error above is
        // thrown mid-iteration.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the single row with this id, or null when none exists. LIMIT 1 and a single step mean
   * at most one row is ever decoded.
   */
  override fun getBootCycleById(bootCycleId: Long): BootCycleEntity? {
    val _sql: String = "SELECT * FROM boot_cycle WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is the id in the WHERE clause, at position 1.
        _stmt.bindLong(_argIndex, bootCycleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChargingDuration: Int = getColumnIndexOrThrow(_stmt, "charging_duration")
        val _columnIndexOfDischargingDuration: Int = getColumnIndexOrThrow(_stmt,
            "discharging_duration")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _result: BootCycleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChargingDuration: Int
          _tmpChargingDuration = _stmt.getLong(_columnIndexOfChargingDuration).toInt()
          val _tmpDischargingDuration: Int
          _tmpDischargingDuration = _stmt.getLong(_columnIndexOfDischargingDuration).toInt()
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpReconstructedTime: ReconstructedTimeEntity
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            // Same non-null rule for time_end: a matching row with a NULL end throws instead of
            // returning null.
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpReconstructedTime = ReconstructedTimeEntity(_tmpStart, _tmpEnd, _tmpAccuracy)
          _result =
              BootCycleEntity(_tmpId, _tmpChargingDuration, _tmpDischargingDuration, _tmpDeviceSerial, _tmpReconstructedTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list with one placeholder per id before opening a connection. For ids [4, 9, 9],
   * the SQL ends in IN (?,?,?) and positions 1 to 3 are bound. Rows come back in table order, not
   * in the order of ids, and a repeated id yields its row only once. An empty list gives IN (),
   * which SQLite accepts and matches nothing, so the result is empty.
   */
  override fun getBootCyclesById(ids: List<Long>): List<BootCycleEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM boot_cycle WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding walks ids in the same order and count as the placeholders were appended, so the
        // two must stay in step.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChargingDuration: Int = getColumnIndexOrThrow(_stmt, "charging_duration")
        val _columnIndexOfDischargingDuration: Int = getColumnIndexOrThrow(_stmt,
            "discharging_duration")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _result: MutableList<BootCycleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: BootCycleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChargingDuration: Int
          _tmpChargingDuration = _stmt.getLong(_columnIndexOfChargingDuration).toInt()
          val _tmpDischargingDuration: Int
          _tmpDischargingDuration = _stmt.getLong(_columnIndexOfDischargingDuration).toInt()
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpReconstructedTime: ReconstructedTimeEntity
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            // Any row with an unconvertible time_end fails the whole lookup, even if the other ids
            // are fine.
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpReconstructedTime = ReconstructedTimeEntity(_tmpStart, _tmpEnd, _tmpAccuracy)
          _item_1 =
              BootCycleEntity(_tmpId, _tmpChargingDuration, _tmpDischargingDuration, _tmpDeviceSerial, _tmpReconstructedTime)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows for this serial whose time_accuracy is exactly 'EXACT' are eligible. They are sorted
   * by time_end descending and the first one is returned, or null when the device has no such row.
   * The sort compares the stored time_end text.
   */
  override fun getLastKnownBootCycle(ofDevice: String): BootCycleEntity? {
    // trimMargin strips each line up to and including its '|', leaving plain SQL; the leftover
    // blank lines and spaces do not affect parsing.
    val _sql: String = """
        |
        |            SELECT      *
        |            FROM        boot_cycle
        |            WHERE       device_serial_number = ?
        |            AND         boot_cycle.time_accuracy = 'EXACT'
        |            ORDER BY    boot_cycle.time_end
        |            DESC
        |            LIMIT       1
        |        
        """.trimMargin()
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The serial is the only parameter; 'EXACT' is a literal inside the SQL, not a binding.
        _stmt.bindText(_argIndex, ofDevice)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChargingDuration: Int = getColumnIndexOrThrow(_stmt, "charging_duration")
        val _columnIndexOfDischargingDuration: Int = getColumnIndexOrThrow(_stmt,
            "discharging_duration")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _result: BootCycleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChargingDuration: Int
          _tmpChargingDuration = _stmt.getLong(_columnIndexOfChargingDuration).toInt()
          val _tmpDischargingDuration: Int
          _tmpDischargingDuration = _stmt.getLong(_columnIndexOfDischargingDuration).toInt()
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpReconstructedTime: ReconstructedTimeEntity
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpReconstructedTime = ReconstructedTimeEntity(_tmpStart, _tmpEnd, _tmpAccuracy)
          _result =
              BootCycleEntity(_tmpId, _tmpChargingDuration, _tmpDischargingDuration, _tmpDeviceSerial, _tmpReconstructedTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds, for each serial in ofDevices, its EXACT row with the greatest time_end. The subquery
   * groups by serial with MAX(time_end), and SQLite takes the bare id column from the row holding
   * that maximum. Joining back on both id and time_end returns the full row. Serials with no EXACT
   * rows are simply absent, so the result can be shorter than ofDevices, and its order is not tied
   * to the input.
   */
  override suspend fun getLastKnownBootCycle(ofDevices: List<String>): List<BootCycleEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |            SELECT      *
        |            FROM        boot_cycle
        |            INNER JOIN
        |            (
        |            SELECT      id AS last_boot_cycle_id, MAX(time_end) AS last_boot_cycle_time
        |            FROM        boot_cycle
        |            WHERE       device_serial_number
        |            IN          (
        """.trimMargin())
    val _inputSize: Int = ofDevices.size
    // Placeholders are inserted in the middle of the query and the rest of the SQL is appended
    // afterwards. Positions 1 to n are therefore exactly the serials, and no other parameter
    // follows them.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND         boot_cycle.time_accuracy = 'EXACT'")
    _stringBuilder.append("\n")
    _stringBuilder.append("            GROUP BY    device_serial_number")
    _stringBuilder.append("\n")
    _stringBuilder.append("            )")
    _stringBuilder.append("\n")
    // Matching on both columns keeps only the row the subquery picked, not other rows sharing that
    // id.
    _stringBuilder.append("            ON id = last_boot_cycle_id AND time_end = last_boot_cycle_time")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Runs as a suspending read-only transaction.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each serial binds to the next position in input order; an empty list yields IN (), which
        // returns no rows.
        for (_item: String in ofDevices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChargingDuration: Int = getColumnIndexOrThrow(_stmt, "charging_duration")
        val _columnIndexOfDischargingDuration: Int = getColumnIndexOrThrow(_stmt,
            "discharging_duration")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _result: MutableList<BootCycleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: BootCycleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChargingDuration: Int
          _tmpChargingDuration = _stmt.getLong(_columnIndexOfChargingDuration).toInt()
          val _tmpDischargingDuration: Int
          _tmpDischargingDuration = _stmt.getLong(_columnIndexOfDischargingDuration).toInt()
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpReconstructedTime: ReconstructedTimeEntity
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpReconstructedTime = ReconstructedTimeEntity(_tmpStart, _tmpEnd, _tmpAccuracy)
          _item_1 =
              BootCycleEntity(_tmpId, _tmpChargingDuration, _tmpDischargingDuration, _tmpDeviceSerial, _tmpReconstructedTime)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and run without a transaction (third argument false). The count comes from one
   * statement over the whole table.
   */
  override suspend fun getCount(): Int {
    val _sql: String = """
        |
        |            SELECT  COUNT(*)
        |            FROM    boot_cycle
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) produces one row even for an empty table, giving 0; the else branch only covers
        // step returning false.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is narrowed with toInt and would wrap past Int.MAX_VALUE rows.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class builds its own Converters instance instead of
     * receiving one from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
