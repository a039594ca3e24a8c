/*
 * Reads and writes step-count rows in a Room database. Writes go through five prepared-statement
 * adapters built once in the constructor. Reads join step_count with log_interval and
 * device_variation and turn each result row into a StepCountsSelect that holds device info, the
 * log interval and the three activity counts. Every call runs inside performBlocking or
 * performSuspending on the shared RoomDatabase: writes run in a writable transaction, joined reads
 * in a read-only transaction, and the count query runs without a transaction. Queries that take a
 * collection first build their SQL text with one placeholder per element, then bind the elements
 * before any fixed parameters that come after them.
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
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.dto.StepCountDTO
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.select.StepCountsSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * The constructor stores the database and builds every write adapter before any method can be
 * called, so each method can rely on those fields being set.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class StepCountDao_Impl(
  __db: RoomDatabase,
) : StepCountDao() {
  /**
   * Each method hands this database to performBlocking or performSuspending, which supply the
   * connection that the lambda receives; no method opens or closes a connection by itself.
   */
  private val __db: RoomDatabase

  /**
   * One instance is shared by all read methods to turn stored text into Instant and Side values
   * and to turn Instant bounds into text. getRequiredConverters still returns an empty list,
   * because this instance is created here.
   */
  private val __converters: Converters = Converters()

  /**
   * The OR ABORT insert, used by insert and insertSuspend. A uniqueness or other constraint
   * conflict makes the statement throw instead of writing the row.
   */
  private val __insertAdapterOfStepCountEntity: EntityInsertAdapter<StepCountEntity>

  /**
   * The OR IGNORE insert, used by the insertOrIgnore variants. SQLite skips a row that would
   * violate a constraint and raises no error, so callers do not get an exception for duplicates.
   */
  private val __insertAdapterOfStepCountEntity_1: EntityInsertAdapter<StepCountEntity>

  /**
   * The OR REPLACE insert, used by insertOrReplace and insertOrUpdateSuspend. SQLite deletes any
   * existing row that conflicts on a unique key, then inserts the new one.
   */
  private val __insertAdapterOfStepCountEntity_2: EntityInsertAdapter<StepCountEntity>

  /**
   * Deletes by primary key only; every other field of the passed entity is ignored.
   */
  private val __deleteAdapterOfStepCountEntity: EntityDeleteOrUpdateAdapter<StepCountEntity>

  /**
   * Updates every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfStepCountEntity: EntityDeleteOrUpdateAdapter<StepCountEntity>
  init {
    this.__db = __db
    // nullif(?, 0) turns an id of 0 into NULL. For an INTEGER PRIMARY KEY column, SQLite then
    // assigns the next rowid, while any other id is stored exactly as given. Example: id 0 is
    // bound, becomes NULL and gets a fresh rowid; id 42 is written as row 42 and aborts if row 42
    // already exists.
    this.__insertAdapterOfStepCountEntity = object : EntityInsertAdapter<StepCountEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Parameter positions 1 to 6 must follow the column list in the query text. The Int activity
      // counts are widened to Long, and the source is stored as its enum name so the source filter
      // in getStepCountBySource can match it.
      protected override fun bind(statement: SQLiteStatement, entity: StepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.lowActivity.toLong())
        statement.bindLong(3, entity.mediumActivity.toLong())
        statement.bindLong(4, entity.highActivity.toLong())
        statement.bindLong(5, entity.intervalId)
        statement.bindText(6, __Source_enumToString(entity.source))
      }
    }
    this.__insertAdapterOfStepCountEntity_1 = object : EntityInsertAdapter<StepCountEntity>() {
      // Same columns and bindings as the ABORT adapter, with IGNORE conflict handling. Example:
      // inserting id 42 when row 42 exists leaves the table unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.lowActivity.toLong())
        statement.bindLong(3, entity.mediumActivity.toLong())
        statement.bindLong(4, entity.highActivity.toLong())
        statement.bindLong(5, entity.intervalId)
        statement.bindText(6, __Source_enumToString(entity.source))
      }
    }
    this.__insertAdapterOfStepCountEntity_2 = object : EntityInsertAdapter<StepCountEntity>() {
      // Same columns and bindings again, with REPLACE conflict handling. Example: inserting id 42
      // when row 42 exists removes the old row and writes the new values under id 42.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.lowActivity.toLong())
        statement.bindLong(3, entity.mediumActivity.toLong())
        statement.bindLong(4, entity.highActivity.toLong())
        statement.bindLong(5, entity.intervalId)
        statement.bindText(6, __Source_enumToString(entity.source))
      }
    }
    this.__deleteAdapterOfStepCountEntity = object : EntityDeleteOrUpdateAdapter<StepCountEntity>() {
      // An entity whose id has no matching row changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `step_count` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StepCountEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfStepCountEntity = object : EntityDeleteOrUpdateAdapter<StepCountEntity>() {
      // Both `id = ?` in the SET part and the WHERE clause are bound to entity.id, so an update
      // never changes a row's key. It only rewrites the other columns, and OR ABORT makes a
      // constraint failure throw.
      protected override fun createQuery(): String = "UPDATE OR ABORT `step_count` SET `id` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`interval_id` = ?,`source` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.lowActivity.toLong())
        statement.bindLong(3, entity.mediumActivity.toLong())
        statement.bindLong(4, entity.highActivity.toLong())
        statement.bindLong(5, entity.intervalId)
        statement.bindText(6, __Source_enumToString(entity.source))
        // Position 7 is the WHERE parameter and must stay after the six SET parameters.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * The whole list is inserted in one write transaction, and the returned ids follow the input
   * order. If any element throws under ABORT, the exception leaves the block and the transaction
   * is rolled back, so rows inserted earlier in the same call are undone too.
   */
  public override suspend fun insertSuspend(objects: List<StepCountEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfStepCountEntity.insertAndReturnIdsList(_connection, objects)
      _result
  }

  /**
   * Returns the rowid of the newly inserted row; a conflict throws instead.
   */
  public override suspend fun insertSuspend(obj: StepCountEntity): Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * Suspending single-row insert that skips a conflicting row instead of throwing.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: StepCountEntity): Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity_1.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * List form of the ignoring insert: conflicting elements are skipped and the rest are still
   * written, all in one transaction.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<StepCountEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfStepCountEntity_1.insertAndReturnIdsList(_connection, objects)
      _result
  }

  /**
   * Runs INSERT OR REPLACE, so a row with the same key is deleted and inserted again, not changed
   * in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: StepCountEntity): Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity_2.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * Blocking counterpart of insertSuspend: performBlocking holds the calling thread until the
   * transaction has finished.
   */
  public override fun insert(obj: StepCountEntity): Long = performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * Blocking list insert with ABORT; the transaction rollback rules match the suspending list
   * form.
   */
  public override fun insert(objects: List<StepCountEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfStepCountEntity.insertAndReturnIdsList(_connection, objects)
      _result
  }

  /**
   * Blocking single insert that skips a conflicting row.
   */
  public override fun insertOrIgnore(obj: StepCountEntity): Long = performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity_1.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * Blocking list insert that skips conflicting elements and writes the others in one transaction.
   */
  public override fun insertOrIgnore(objects: List<StepCountEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfStepCountEntity_1.insertAndReturnIdsList(_connection, objects)
      _result
  }

  /**
   * Blocking replace of one row: a conflicting row is deleted before the new one is inserted.
   */
  public override fun insertOrReplace(obj: StepCountEntity): Long = performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfStepCountEntity_2.insertAndReturnId(_connection, obj)
      _result
  }

  /**
   * Blocking replace of each element in the list, inside one transaction, in list order. So if two
   * elements share an id, the later one is what remains.
   */
  public override fun insertOrReplace(objects: List<StepCountEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfStepCountEntity_2.insertAndReturnIdsList(_connection, objects)
      _result
  }

  /**
   * Deletes each entity by id in one transaction. Ids with no row are skipped without error, and
   * an empty list deletes nothing.
   */
  public override fun delete(objects: List<StepCountEntity>): Unit = performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfStepCountEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed: 1 when a row with this id exists, 0 when none does.
   */
  public override fun update(obj: StepCountEntity): Int = performBlocking(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfStepCountEntity.handle(_connection, obj)
      _result
  }

  /**
   * handleMultiple runs the update once for each entity and sums the changed-row counts. Example:
   * three entities, two of whose ids exist, return 2.
   */
  public override fun update(vararg obj: StepCountEntity): Int = performBlocking(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfStepCountEntity.handleMultiple(_connection, obj)
      _result
  }

  /**
   * Suspending single-row update with the same 0-or-1 result as the blocking form.
   */
  public override suspend fun updateSuspend(obj: StepCountEntity): Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfStepCountEntity.handle(_connection, obj)
      _result
  }

  /**
   * Read-only and outside a transaction, since it is a single aggregate query.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
      val _sql: String = """
            SELECT COUNT(*) FROM step_count
        """
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        // COUNT(*) always produces one row, so the first step normally succeeds; the else branch
        // returns 0 if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // The Long count is narrowed to Int; Kotlin's toInt keeps only the low 32 bits.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
  }

  /**
   * Returns every interval that has both a step_count row and a device_variation row. The inner
   * joins drop intervals that lack either one. An interval appears once for each step_count row
   * pointing at it, and rows are ordered by time_end ascending.
   */
  public override suspend fun getStepCount(): List<StepCountsSelect> = performSuspending(__db, true, true) { _connection ->
      val _sql: String = """
            SELECT
                step_count.low_activity, step_count.medium_activity, step_count.high_activity,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                step_count on step_count.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            ORDER BY
                log_interval.time_end
            ASC
        """
      // Column positions are looked up by name once, before the loop, and a missing name throws.
      // The name "id" resolves to log_interval.id, because step_count.id is not in the select
      // list.
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Each row is turned into three objects, combined at the end: a StepCountDTO from the
        // activity columns, a LogIntervalEntity built from the log_interval columns, and a
        // DeviceInfoDTO from the device columns.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          // Activity counts are read as Long and narrowed to Int, in the order low, medium, high,
          // which the StepCountDTO constructor call expects.
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          // seq_number is the only integer column read as nullable; a NULL here stays null in the
          // LogIntervalEntity.
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeStart)
          }
          // The converter receives the raw stored text, or null, and decides the Instant.
          _tmp = __converters.stringToInstant(_tmp_1)
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          // A null time_end, or a converter result of null, throws IllegalStateException. That
          // abandons the whole query, and rows already mapped are not returned.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            // The reconstructed time takes the optional start, the required end and the
            // time_accuracy text, in that order.
            _tmpTimeStart = ReconstructedTimeEntity(_tmp,_tmp_2,_stmt.getText(_columnIndexOfTimeAccuracy))
            // Constructor order is id, boot cycle id, time since boot, duration, seq number,
            // reconstructed time, device id; the device id comes after the time object.
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfSide)
            // The side is stored as text and mapped to the Side enum by the shared converter.
            _tmpSide = __converters.stringToDeviceSide(_tmp_4)
            val _tmpIsPhoneEar: Boolean
            // SQLite has no boolean type, so is_phone_ear is read as an integer: 0 gives false and
            // any other value, such as 1, gives true.
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            // Rows are appended in the order the query returns them, here ascending time_end.
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
  }

  /**
   * Same join and mapping as the unfiltered getStepCount, limited to devices whose serial_number
   * is in the given set. The SQL text is built on each call because the number of placeholders
   * depends on the set size.
   */
  public override suspend fun getStepCount(devices: Set<String>): List<StepCountsSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.*,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count on step_count.interval_id = log_interval.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    // Example: a set of three serials makes appendPlaceholders write "?,?,?", giving "IN (?,?,?)".
    // An empty set writes nothing, and SQLite treats "IN ()" as false, so the result is an empty
    // list.
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // The query runs in a read-only transaction, like the other joined reads.
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Serials are bound in the set's iteration order starting at position 1; order does not
        // affect an IN test.
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Row mapping is the same as in the unfiltered query, including the exception when
        // time_end is missing.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmp = __converters.stringToInstant(_tmp_1)
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeStart = ReconstructedTimeEntity(_tmp,_tmp_2,_stmt.getText(_columnIndexOfTimeAccuracy))
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfSide)
            _tmpSide = __converters.stringToDeviceSide(_tmp_4)
            val _tmpIsPhoneEar: Boolean
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
    }
  }

  /**
   * Keeps intervals that overlap the open span between from and till: the interval must end after
   * from and either have no start or start before till. Example with from 10:00 and till 11:00:
   * 09:50–10:05 is kept, 11:00–11:10 is dropped because its start is not before till, and one
   * ending exactly at 10:00 is dropped because the comparison is strict.
   */
  public override suspend fun getStepCount(from: Instant, till: Instant): List<StepCountsSelect> = performSuspending(__db, true, true) { _connection ->
      val _sql: String = """
            SELECT
                step_count.low_activity, step_count.medium_activity, step_count.high_activity,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                step_count on step_count.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                log_interval.time_end > ?
            AND
                (log_interval.time_start IS NULL OR log_interval.time_start < ?)
            ORDER BY
                log_interval.time_end
            ASC
        """
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // from is bound at position 1 in the converter's text form, the same form the rows are
        // read back from. If the converter returns null, the bound NULL makes `time_end > NULL`
        // never true, so no rows come back.
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        // till is bound at position 2. If it converts to null, `time_start < NULL` is never true,
        // so only rows with a NULL time_start are kept.
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Each row is mapped exactly as in the unfiltered query. Only the temporary names differ,
        // because _tmp and _tmp_1 already hold the bound bounds.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          // A stored interval with no time_end makes the whole call throw, even though the WHERE
          // clause compares time_end.
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeStart = ReconstructedTimeEntity(_tmp_2,_tmp_4,_stmt.getText(_columnIndexOfTimeAccuracy))
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_6: String
            _tmp_6 = _stmt.getText(_columnIndexOfSide)
            _tmpSide = __converters.stringToDeviceSide(_tmp_6)
            val _tmpIsPhoneEar: Boolean
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
  }

  /**
   * Combines the device-serial filter with the time-overlap filter, and uses the same ordering and
   * row mapping as the other overloads.
   */
  public override suspend fun getStepCount(
    from: Instant,
    till: Instant,
    devices: Set<String>,
  ): List<StepCountsSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.*,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count on step_count.interval_id = log_interval.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    // The serial placeholders come first in the text. That is why the from and till bindings below
    // are offset by the set size.
    _stringBuilder.append("                device_variation.serial_number in (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.time_end > ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                (log_interval.time_start IS NULL OR log_interval.time_start < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // One read-only transaction covers both the bindings and the iteration over rows.
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // from sits right after the serial placeholders. Example: three serials take positions 1
        // to 3, so from is at 4.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // till follows from. With three serials it is at 5. An empty set still puts from at 1 and
        // till at 2, but "IN ()" then matches nothing.
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Row mapping matches the other overloads; a NULL time_end aborts the whole call.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeStart = ReconstructedTimeEntity(_tmp_2,_tmp_4,_stmt.getText(_columnIndexOfTimeAccuracy))
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_6: String
            _tmp_6 = _stmt.getText(_columnIndexOfSide)
            _tmpSide = __converters.stringToDeviceSide(_tmp_6)
            val _tmpIsPhoneEar: Boolean
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
    }
  }

  /**
   * Returns one page of intervals that have a seq_number and whose step_count row carries the
   * given source. Pages are ordered by step_count.id, so repeated calls with growing offsets walk
   * the table in insertion-id order.
   */
  public override suspend fun getStepCountBySource(
    source: Source,
    offset: Int,
    count: Int,
  ): List<StepCountsSelect> = performSuspending(__db, true, true) { _connection ->
      val _sql: String = """
            SELECT
                step_count.low_activity, step_count.medium_activity, step_count.high_activity, step_count.source,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                step_count on step_count.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                log_interval.seq_number IS NOT NULL
            AND
                step_count.source = ?
            ORDER BY
                step_count.id
            ASC
            LIMIT ?
            OFFSET ?
        """
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The source is bound as its enum name, the same text the insert and update adapters
        // store.
        _stmt.bindText(_argIndex, __Source_enumToString(source))
        _argIndex = 2
        // The LIMIT parameter comes before OFFSET in the SQL, so count is bound at 2 and offset at
        // 3, the reverse of the parameter order. Example: offset 20 and count 10 return the 21st
        // to 30th matching rows. SQLite treats a negative LIMIT as no limit.
        _stmt.bindLong(_argIndex, count.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Row mapping is the same as in the other reads; the extra source column in the select
        // list is not looked up here.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmp = __converters.stringToInstant(_tmp_1)
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeStart = ReconstructedTimeEntity(_tmp,_tmp_2,_stmt.getText(_columnIndexOfTimeAccuracy))
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfSide)
            _tmpSide = __converters.stringToDeviceSide(_tmp_4)
            val _tmpIsPhoneEar: Boolean
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
  }

  /**
   * Returns the intervals of one boot cycle and one device serial, leaving out the listed interval
   * ids. The extra join on boot_cycle keeps only intervals whose boot cycle row exists. There is
   * no ORDER BY, so callers cannot rely on the row order.
   */
  public override suspend fun getSepCount(
    ofBootCycle: Long,
    ofDevice: String,
    intervalsToIgnoreIds: List<Long>,
  ): List<StepCountsSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.*,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count ON step_count.interval_id = log_interval.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation ON device_variation.id = log_interval.device_id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.boot_cycle_id = ?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number = ?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    // Example: ignoring [7, 9] writes "NOT IN (?,?)". An empty list gives "NOT IN ()", which
    // SQLite treats as true, so no interval is excluded.
    _stringBuilder.append("                log_interval.id NOT IN (")
    val _inputSize: Int = intervalsToIgnoreIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The fixed parameters come before the list in the SQL text, so the boot cycle id is at 1
        // and the serial at 2.
        _stmt.bindLong(_argIndex, ofBootCycle)
        _argIndex = 2
        _stmt.bindText(_argIndex, ofDevice)
        // Ignored ids start at position 3. Example: [7, 9] binds 7 at 3 and 9 at 4.
        _argIndex = 3
        for (_item: Long in intervalsToIgnoreIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfLowActivity: Int = getColumnIndexOrThrow(_stmt, "low_activity")
        val _columnIndexOfMediumActivity: Int = getColumnIndexOrThrow(_stmt, "medium_activity")
        val _columnIndexOfHighActivity: Int = getColumnIndexOrThrow(_stmt, "high_activity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<StepCountsSelect> = mutableListOf()
        // Mapping is the same as in the other reads; a stored interval without time_end makes the
        // call throw.
        while (_stmt.step()) {
          val _tmpStepCounts: StepCountDTO
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          _tmpStepCounts = StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeStart: ReconstructedTimeEntity
          val _tmp: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmp = __converters.stringToInstant(_tmp_1)
          val _tmp_2: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_2 = __converters.stringToInstant(_tmp_3)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeStart = ReconstructedTimeEntity(_tmp,_tmp_2,_stmt.getText(_columnIndexOfTimeAccuracy))
            _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeStart,_tmpDeviceId)
            val _tmpDeviceInfo: DeviceInfoDTO
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpSide: Side
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfSide)
            _tmpSide = __converters.stringToDeviceSide(_tmp_4)
            val _tmpIsPhoneEar: Boolean
            _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
            _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
            _result.add(StepCountsSelect(_tmpDeviceInfo,_tmpLogInterval,_tmpStepCounts))
          }
        }
        _result
      }
    }
  }

  /**
   * Deletes every step_count row whose interval_id is in the list, in one writable transaction,
   * and returns nothing about how many rows went.
   */
  public override suspend fun deleteByIntervalIds(intervalIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            DELETE")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                step_count")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    // An empty list writes "IN ()", which SQLite treats as false, so nothing is deleted.
    _stringBuilder.append("                interval_id IN (")
    val _inputSize: Int = intervalIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Ids are bound in list order from position 1; duplicates only repeat a value in the IN
        // list.
        for (_item: Long in intervalIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; a DELETE returns no rows, so no further stepping is
        // needed.
        _stmt.step()
      }
    }
  }

  /**
   * Maps each Source constant to its exact name; this is the text stored in and matched against
   * step_count.source. The when has no else branch, so a new Source constant stops compilation
   * until it is given a mapping here.
   */
  private fun __Source_enumToString(_value: Source): String = when (_value) {
      Source.DEVICE -> "DEVICE"
      Source.EXTERNAL -> "EXTERNAL"
  }

  public companion object {
    /**
     * Returns an empty list; the Converters this class uses come from its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
