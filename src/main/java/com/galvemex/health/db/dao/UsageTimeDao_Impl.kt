/*
 * Stores, reads and deletes usage-time records in the SQLite table usage_time. Each row is
 * flattened from a UsageTimeEntity, and its nested ReconstructedTimeEntity fills the three time_
 * columns. Writes go through five adapters built once in init: three INSERT variants that differ
 * only in their conflict clause, one DELETE by id and one UPDATE by id. Reads and bulk deletes
 * prepare their SQL on each call and close that statement in a finally block. Every operation runs
 * through performBlocking or performSuspending on the shared __db. Read queries join
 * device_variation, map columns by name, and return UsageTimeSelect pairs of a DeviceInfoDTO and
 * the rebuilt entity, using one Converters instance for Instant and Side text and private mappers
 * for Source.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.select.UsageTimeSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source

import java.time.Instant

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "SUSPICIOUS_VARIABLE_REFERENCE_IN_LAMBDA", "UNREACHABLE_CODE", "UNUSED_VARIABLE")
internal class UsageTimeDao_Impl(
  __db: RoomDatabase,
) : UsageTimeDao() {
  /**
   * Database that every method passes to performBlocking or performSuspending; each connection and
   * transaction used below comes from it.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT adapter behind insert and insertSuspend: a constraint clash aborts the
   * statement and the call throws.
   */
  private val __insertAdapterOfUsageTimeEntity: EntityInsertAdapter<UsageTimeEntity>

  /**
   * INSERT OR IGNORE adapter behind insertOrIgnore and insertOrIgnoreSuspend: a row that breaks a
   * UNIQUE or primary key constraint is skipped, and the call carries on without an exception.
   */
  private val __insertAdapterOfUsageTimeEntity_1: EntityInsertAdapter<UsageTimeEntity>

  /**
   * INSERT OR REPLACE adapter behind insertOrReplace and insertOrUpdateSuspend: an existing row
   * that clashes on a unique key is deleted first, and the new row is inserted in its place.
   */
  private val __insertAdapterOfUsageTimeEntity_2: EntityInsertAdapter<UsageTimeEntity>

  /**
   * Deletes one row per entity, matched on id alone; the entity's other fields play no part in the
   * match.
   */
  private val __deleteAdapterOfUsageTimeEntity: EntityDeleteOrUpdateAdapter<UsageTimeEntity>

  /**
   * Rewrites all ten columns of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfUsageTimeEntity: EntityDeleteOrUpdateAdapter<UsageTimeEntity>

  /**
   * Single converter instance shared by every bind and read that handles Instant or Side text; the
   * adapters touch it only when they bind, after construction has finished.
   */
  private val __converters: Converters = Converters()
  /**
   * Builds the five adapters once per DAO instance. Each adapter supplies its SQL through
   * createQuery and fills the placeholders in bind, and the methods below reuse them on every
   * call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUsageTimeEntity = object : EntityInsertAdapter<UsageTimeEntity>() {
      // nullif(?, 0) sends NULL in place of an id of 0 and passes any other id through unchanged.
      // Example: id 0 becomes NULL, and id 42 stays 42. A new entity with id 0 therefore leaves
      // the key for SQLite to assign when id is the integer primary key.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 10 follow the column list in createQuery, so reordering one
      // side without the other stores values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: UsageTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        // timeSinceBoot and duration are Int in the entity and are widened to Long for SQLite's
        // integer binding; the read path narrows them back with toInt.
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        // A missing sequence number is stored as SQL NULL, and getUsageTimeBySource filters such
        // rows out with seq_number IS NOT NULL.
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(6, entity.deviceVariationId)
        // Source is stored as the text chosen by __Source_enumToString and is read back by
        // __Source_stringToEnum, so the two mappers must agree on every constant.
        statement.bindText(7, __Source_enumToString(entity.source))
        // The nested time object is spread over time_start, time_end and time_accuracy at
        // positions 8 to 10.
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmpStart: Instant? = _tmpReconstructedTime.start
        // The start may be null, and the converter may also return null; either way the column is
        // written as NULL, which the reads turn back into a null start.
        val _tmp: String? = __converters.instantToString(_tmpStart)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // The end passes through the same null check. The reads treat a NULL time_end as an error,
        // so a row stored with NULL here makes any getUsageTime query that reaches it throw.
        val _tmp_1: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        // Accuracy is bound as text with no null branch. The count and delete queries near the end
        // compare this text with the literal 'APPROXIMATE'.
        statement.bindText(10, _tmpReconstructedTime.accuracy)
      }
    }
    // Same column list and bindings as the ABORT adapter; only the conflict clause differs, so a
    // skipped row leaves the table untouched.
    this.__insertAdapterOfUsageTimeEntity_1 = object : EntityInsertAdapter<UsageTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Must stay identical to the ABORT adapter's bind, because both fill the same ten
      // placeholders in the same order.
      protected override fun bind(statement: SQLiteStatement, entity: UsageTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(6, entity.deviceVariationId)
        statement.bindText(7, __Source_enumToString(entity.source))
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmpStart: Instant? = _tmpReconstructedTime.start
        val _tmp: String? = __converters.instantToString(_tmpStart)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        statement.bindText(10, _tmpReconstructedTime.accuracy)
      }
    }
    // REPLACE variant: on a clash the existing row is removed and this one is inserted, so every
    // column takes the entity's values, not just the ones that changed.
    this.__insertAdapterOfUsageTimeEntity_2 = object : EntityInsertAdapter<UsageTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Binding order again mirrors the column list. When a column is added, all three insert
      // binds and the update bind must change together.
      protected override fun bind(statement: SQLiteStatement, entity: UsageTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(6, entity.deviceVariationId)
        statement.bindText(7, __Source_enumToString(entity.source))
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmpStart: Instant? = _tmpReconstructedTime.start
        val _tmp: String? = __converters.instantToString(_tmpStart)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        statement.bindText(10, _tmpReconstructedTime.accuracy)
      }
    }
    // Matches rows only by id, so an entity whose id has no row deletes nothing and raises no
    // error.
    this.__deleteAdapterOfUsageTimeEntity = object : EntityDeleteOrUpdateAdapter<UsageTimeEntity>()
        {
      protected override fun createQuery(): String = "DELETE FROM `usage_time` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UsageTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT makes the statement fail on a constraint clash, such as a unique index hit
    // by the new values, and leaves the row as it was.
    this.__updateAdapterOfUsageTimeEntity = object : EntityDeleteOrUpdateAdapter<UsageTimeEntity>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `usage_time` SET `id` = ?,`boot_cycle_id` = ?,`time_since_boot` = ?,`duration` = ?,`seq_number` = ?,`device_id` = ?,`source` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?"

      // Positions 1 to 10 are the SET values in the same order as the insert columns; position 11
      // is the key in the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: UsageTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(6, entity.deviceVariationId)
        statement.bindText(7, __Source_enumToString(entity.source))
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmpStart: Instant? = _tmpReconstructedTime.start
        val _tmp: String? = __converters.instantToString(_tmpStart)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        statement.bindText(10, _tmpReconstructedTime.accuracy)
        // The id is bound both as the new value of id and as the key, so an update never moves a
        // row to another id. An entity whose id has no row changes nothing and is counted as 0.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Suspends while a writable connection runs the inserts in one transaction. The returned ids
   * follow the order of objects. If any row clashes, the exception leaves the transaction and the
   * rows already inserted by this call are rolled back.
   */
  public override suspend fun insertSuspend(objects: List<UsageTimeEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-row form that returns the id of the new row.
   */
  public override suspend fun insertSuspend(obj: UsageTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns -1 instead of a row id when the IGNORE clause skips the row.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: UsageTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * The ids line up with objects; each skipped entry shows -1, while the other entries are still
   * stored.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<UsageTimeEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing row with the same key is deleted and a new one
   * inserted rather than updated in place; the returned id is that of the inserted row.
   */
  public override suspend fun insertOrUpdateSuspend(obj: UsageTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking form of insertSuspend: it holds the calling thread until the write transaction
   * commits or throws.
   */
  public override fun insert(obj: UsageTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * The whole list runs in one transaction, so either every row is stored or, after a clash, none
   * of this call's rows remain.
   */
  public override fun insert(objects: List<UsageTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: UsageTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<UsageTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking counterpart of insertOrUpdateSuspend, with the same delete-then-insert rule on a
   * clash.
   */
  public override fun insertOrReplace(obj: UsageTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<UsageTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUsageTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity's row by id in one transaction. The count of removed rows from
   * handleMultiple is dropped, so callers cannot tell whether any row matched.
   */
  public override fun delete(objects: List<UsageTimeEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfUsageTimeEntity.handleMultiple(_connection, objects)
    }
  }

  /**
   * Returns the number of rows changed: 1 when the id exists and 0 when it does not.
   */
  public override fun update(obj: UsageTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfUsageTimeEntity.handle(_connection, obj)
  }

  /**
   * Vararg form: handleMultiple runs the update once per entity and sums the changes. For example,
   * three entities of which two exist return 2.
   */
  public override fun update(vararg obj: UsageTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfUsageTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending twin of update(obj), with the same 0 or 1 result.
   */
  public override suspend fun updateSuspend(obj: UsageTimeEntity): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfUsageTimeEntity.handle(_connection, obj)
    }
  }

  /**
   * Removes every usage_time row in one write transaction and returns how many rows were removed.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            DELETE FROM usage_time
        """.trimIndent())
    try {
      _stmt.step()
      // Reads the connection's change count directly after the step, before any other statement
      // runs, so it reflects this DELETE alone. Example: a table of 12 rows returns 12, and an
      // empty table returns 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only and outside a transaction. COUNT(*) always yields exactly one row, so the 0
   * branch only covers a step that returns no row.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT  COUNT(*)
            FROM    usage_time
        """.trimIndent())
    try {
      val _result: Int = if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _tmp
      } else {
        0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns every usage row with its device's serial number, side and phone-ear flag, with the
   * earliest time_end first. The INNER JOIN drops any record whose device_id has no
   * device_variation row.
   */
  public override suspend fun getUsageTime(): List<UsageTimeSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT
                usage_time.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                usage_time
            INNER JOIN
                device_variation ON device_variation.id = usage_time.device_id
            ORDER BY
                usage_time.time_end
            ASC
        """.trimIndent())
    try {
      // Column positions are looked up by name once per query, and a missing name throws before
      // any row is read, so usage_time.* must keep producing these names.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
      val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      // Rows are appended in query order, so the list keeps the ascending time_end order; an empty
      // table gives an empty list.
      val _result: MutableList<UsageTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpUsageTime: UsageTimeEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE comes back
        // changed. For example, 4294967297 reads as 1.
        _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceVariationId: Long
        _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
        val _tmpSource: Source
        // Unknown source text makes __Source_stringToEnum throw IllegalArgumentException, which
        // ends the whole read with no partial list.
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: ReconstructedTimeEntity
        val _tmpStart_1: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        // A NULL time_start gives a null start. For non-null text, whatever stringToInstant
        // returns is used as is.
        _tmpStart_1 = __converters.stringToInstant(_tmp)
        val _tmpEnd: Instant
        val _tmpEnd_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmpEnd_1 = null
        } else {
          _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
        }
        // time_end is required: a NULL column, or text that the converter maps to null, ends the
        // query with IllegalStateException from error().
        val _tmp_1: Instant? = __converters.stringToInstant(_tmpEnd_1)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_1
        }
        val _tmpAccuracy: String
        // time_accuracy is read as non-null text with no NULL check.
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        // The three time values are regrouped into the nested object. The entity constructor takes
        // its arguments in a different order from the columns: the time object comes before
        // deviceVariationId and source.
        _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
        _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
            _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
        val _tmpDevice: DeviceInfoDTO
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfSide)
        // Side goes through Converters rather than through the enum mappers in this class, so
        // unknown side text is handled however stringToDeviceSide handles it.
        _tmpSide = __converters.stringToDeviceSide(_tmp_2)
        val _tmpIsPhoneEar: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        // Any non-zero stored integer counts as true, and only 0 is false.
        _tmpIsPhoneEar = _tmp_3 != 0
        _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        // Each result pairs the device summary with the full usage entity.
        _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same result shape and order as the unfiltered query, restricted to devices whose serial number
   * is in the set.
   */
  public override suspend fun getUsageTime(devices: Set<String>): List<UsageTimeSelect> {
    // The SQL is assembled on each call because the IN list needs one placeholder per serial in
    // the set.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time.*,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation ON device_variation.id = usage_time.device_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    val _inputSize: Int = devices.size
    // appendPlaceholders writes one comma-separated ? per element, so a set of 3 serials gives IN
    // (?,?,?). An empty set gives IN (), which SQLite accepts as matching nothing, so the result
    // is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // The assembled SQL is prepared inside a read-only transaction. A set larger than SQLite's
    // host-parameter limit makes prepare throw.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Serials bind from position 1 in the set's iteration order; that order has no effect on
        // an IN test.
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<UsageTimeSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpUsageTime: UsageTimeEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSequenceNumber: Int?
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null
          } else {
            _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          }
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpStart: ReconstructedTimeEntity
          val _tmpStart_1: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart_1 = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmpEnd_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmpEnd_1 = null
          } else {
            _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmpEnd_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_1
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
          _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
              _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
          val _tmpDevice: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_2)
          val _tmpIsPhoneEar: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_3 != 0
          _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
          _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects records that overlap the window from..till: a record must end after from and, when its
   * start is known, begin before till. Example: for 10:00 to 11:00 it keeps a record from 10:50 to
   * 11:20 and one with no start ending at 12:00. It drops one ending exactly at 10:00, because the
   * end test is strict.
   */
  public override suspend fun getUsageTime(from: Instant, till: Instant): List<UsageTimeSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT
                usage_time.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                usage_time
            INNER JOIN
                device_variation ON device_variation.id = usage_time.device_id
            WHERE
                usage_time.time_end > ?
            AND
                (usage_time.time_start IS NULL OR usage_time.time_start < ?)
            ORDER BY
                usage_time.time_end
            ASC
        """.trimIndent())
    try {
      var _argIndex: Int = 1
      // Instants are compared and ordered as stored text, so the filter and the ORDER BY follow
      // time order only as far as the text from instantToString sorts in time order.
      val _tmp: String? = __converters.instantToString(from)
      // If the converter returns null, NULL is bound; time_end > NULL is never true, so the result
      // is then empty.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      val _tmp_1: String? = __converters.instantToString(till)
      // A null till binds NULL, and time_start < NULL is never true, which leaves only rows whose
      // time_start is NULL.
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_1)
      }
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
      val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<UsageTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpUsageTime: UsageTimeEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceVariationId: Long
        _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
        val _tmpSource: Source
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: ReconstructedTimeEntity
        val _tmpStart_1: Instant?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStart)
        }
        _tmpStart_1 = __converters.stringToInstant(_tmp_2)
        val _tmpEnd: Instant
        val _tmpEnd_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmpEnd_1 = null
        } else {
          _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
        }
        val _tmp_3: Instant? = __converters.stringToInstant(_tmpEnd_1)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_3
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
        _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
            _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
        val _tmpDevice: DeviceInfoDTO
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_4: String
        _tmp_4 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_4)
        val _tmpIsPhoneEar: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_5 != 0
        _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Combines the serial filter with the time window. The IN list comes first in the SQL, so its
   * placeholders take the lowest positions.
   */
  public override suspend fun getUsageTime(
    from: Instant,
    till: Instant,
    devices: Set<String>,
  ): List<UsageTimeSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time.*,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation ON device_variation.id = usage_time.device_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time.time_end > ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                (usage_time.time_start IS NULL OR usage_time.time_start < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                usage_time.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The time parameters follow the serials. With 3 serials, from binds at position 4 and
        // till at position 5. Reordering the clauses in the builder means moving these indexes as
        // well.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<UsageTimeSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpUsageTime: UsageTimeEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSequenceNumber: Int?
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null
          } else {
            _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          }
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpStart: ReconstructedTimeEntity
          val _tmpStart_1: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart_1 = __converters.stringToInstant(_tmp_2)
          val _tmpEnd: Instant
          val _tmpEnd_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmpEnd_1 = null
          } else {
            _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmpEnd_1)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_3
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
          _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
              _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
          val _tmpDevice: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_4)
          val _tmpIsPhoneEar: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_5 != 0
          _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
          _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the records of one boot cycle for one device serial. The extra INNER JOIN on
   * boot_cycle keeps only records whose boot cycle row exists, though none of its columns are
   * selected. With no ORDER BY, SQLite promises no row order.
   */
  public override suspend fun getUsageTime(ofBootCycle: Long, ofDevice: String): List<UsageTimeSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT
                usage_time.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                usage_time
            INNER JOIN
                boot_cycle ON boot_cycle.id = usage_time.boot_cycle_id
            INNER JOIN
                device_variation ON device_variation.id = usage_time.device_id
            WHERE
                usage_time.boot_cycle_id = ?
            AND
                device_variation.serial_number = ?
        """.trimIndent())
    try {
      var _argIndex: Int = 1
      // The boot cycle id binds at position 1 and the serial at position 2, matching the WHERE
      // clause; the serial must equal device_variation.serial_number exactly.
      _stmt.bindLong(_argIndex, ofBootCycle)
      _argIndex = 2
      _stmt.bindText(_argIndex, ofDevice)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
      val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<UsageTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpUsageTime: UsageTimeEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceVariationId: Long
        _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
        val _tmpSource: Source
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: ReconstructedTimeEntity
        val _tmpStart_1: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        _tmpStart_1 = __converters.stringToInstant(_tmp)
        val _tmpEnd: Instant
        val _tmpEnd_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmpEnd_1 = null
        } else {
          _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
        }
        val _tmp_1: Instant? = __converters.stringToInstant(_tmpEnd_1)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_1
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
        _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
            _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
        val _tmpDevice: DeviceInfoDTO
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_2)
        val _tmpIsPhoneEar: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_3 != 0
        _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pages through records of one source that carry a sequence number, ordered by id, so
   * consecutive pages neither overlap nor skip rows while the table is unchanged. Example: offset
   * 100 and count 50 return the 101st to 150th matching rows.
   */
  public override suspend fun getUsageTimeBySource(
    source: Source,
    offset: Int,
    count: Int,
  ): List<UsageTimeSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT
                usage_time.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                usage_time
            INNER JOIN
                device_variation ON device_variation.id = usage_time.device_id
            WHERE
                usage_time.seq_number IS NOT NULL
            AND
                usage_time.source = ?
            ORDER BY
                usage_time.id
            ASC
            LIMIT ?
            OFFSET ?
        """.trimIndent())
    try {
      var _argIndex: Int = 1
      // Parameters bind in SQL order, not in argument order: source at 1, count at 2 for LIMIT,
      // and offset at 3 for OFFSET. In SQLite a negative count removes the limit.
      _stmt.bindText(_argIndex, __Source_enumToString(source))
      _argIndex = 2
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
      val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<UsageTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpUsageTime: UsageTimeEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceVariationId: Long
        _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
        val _tmpSource: Source
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: ReconstructedTimeEntity
        val _tmpStart_1: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        _tmpStart_1 = __converters.stringToInstant(_tmp)
        val _tmpEnd: Instant
        val _tmpEnd_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmpEnd_1 = null
        } else {
          _tmpEnd_1 = _stmt.getText(_columnIndexOfEnd)
        }
        val _tmp_1: Instant? = __converters.stringToInstant(_tmpEnd_1)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_1
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        _tmpStart = ReconstructedTimeEntity(_tmpStart_1, _tmpEnd, _tmpAccuracy)
        _tmpUsageTime = UsageTimeEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
            _tmpSequenceNumber, _tmpStart, _tmpDeviceVariationId, _tmpSource)
        val _tmpDevice: DeviceInfoDTO
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_2)
        val _tmpIsPhoneEar: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_3 != 0
        _tmpDevice = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        _result.add(UsageTimeSelect(_tmpDevice, _tmpUsageTime))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows with no start time whose accuracy text equals 'APPROXIMATE'. It uses the same
   * predicate as deleteRecordsWithoutStartTime, so a count taken first tells how many rows that
   * delete will remove if nothing writes in between.
   */
  public override suspend fun getNumberOfRecordsWithoutStartTime(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT      COUNT(*)
            FROM        usage_time
            WHERE       time_start IS NULL
            AND         time_accuracy = 'APPROXIMATE'
        """.trimIndent())
    try {
      val _result: Int = if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _tmp
      } else {
        0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes those same rows in a write transaction and returns nothing;
   * getNumberOfRecordsWithoutStartTime is the way to learn the count beforehand.
   */
  public override suspend fun deleteRecordsWithoutStartTime() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
            DELETE
            FROM        usage_time
            WHERE       time_start IS NULL
            AND         time_accuracy = 'APPROXIMATE'
        """.trimIndent())
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the records of the listed boot cycles for every device_variation row carrying the
   * serial. The subquery lets one serial cover several variation ids.
   */
  public override suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            DELETE")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM    usage_time")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE   boot_cycle_id IN (")
    val _inputSize: Int = ofBootCycleIds.size
    // One placeholder per boot cycle id; an empty list gives IN (), which deletes nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND     device_id IN (")
    _stringBuilder.append("\n")
    _stringBuilder.append("                SELECT  id")
    _stringBuilder.append("\n")
    _stringBuilder.append("                FROM    device_variation")
    _stringBuilder.append("\n")
    _stringBuilder.append("                WHERE   serial_number = ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ofBootCycleIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The serial binds right after the ids. For ids [5, 7] it goes to position 3.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, deviceSerial)
        // No change count is read, so the caller cannot learn how many rows were removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when has no else branch, so a new Source constant stops compilation here until it gets a
   * stored text. The same text must also be added to __Source_stringToEnum for reads to accept it.
   */
  private fun __Source_enumToString(_value: Source): String = when (_value) {
    Source.DEVICE -> "DEVICE"
    Source.EXTERNAL -> "EXTERNAL"
  }

  /**
   * Needs an exact match with the stored text. Anything else, such as 'device', throws
   * IllegalArgumentException and ends the read that called it.
   */
  private fun __Source_stringToEnum(_value: String): Source = when (_value) {
    "DEVICE" -> Source.DEVICE
    "EXTERNAL" -> Source.EXTERNAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list; the Converters used throughout comes from this class's own field, not
     * from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
