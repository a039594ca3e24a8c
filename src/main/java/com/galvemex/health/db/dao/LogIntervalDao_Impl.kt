/*
 * Implements the LogIntervalDao operations on the `log_interval` SQLite table through Room's
 * connection helpers. Write calls run inside a transaction, and read calls run read-only without
 * one. Inserts, updates and deletes go through statement adapters built once in the init block.
 * Those adapters bind a LogIntervalEntity's columns by position and turn the start and end
 * Instants of its embedded ReconstructedTimeEntity into text through one shared Converters
 * instance. Query methods prepare their SQL on each call, bind arguments by position, map result
 * rows back into entities or scalars, and close the statement in a finally block.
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
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity

import java.time.Instant

import kotlin.reflect.KClass

/**
 * Room-backed LogIntervalDao whose blocking and suspending methods all run against the database
 * passed to the constructor.
 */
@Suppress("UNCHECKED_CAST")
public class LogIntervalDao_Impl(
  __db: RoomDatabase,
) : LogIntervalDao() {
  /**
   * Database that each operation borrows a connection from; the two flags passed alongside it
   * choose read-only or transactional access.
   */
  private val __db: RoomDatabase

  /**
   * Converts between Instant and stored text for time_start and time_end; the four binding
   * adapters and getAllRecords share it.
   */
  private val converters: Converters

  /**
   * Plain insert (OR ABORT): a constraint conflict fails the statement, and the surrounding
   * transaction does not commit.
   */
  private val __insertAdapterOfLogIntervalEntity: EntityInsertAdapter<LogIntervalEntity>

  /**
   * Insert that skips rows violating a constraint; Room reports -1 as the id of each skipped row.
   */
  private val __insertAdapterOfLogIntervalEntity_1: EntityInsertAdapter<LogIntervalEntity>

  /**
   * Insert that deletes any row it conflicts with and writes the new row in its place.
   */
  private val __insertAdapterOfLogIntervalEntity_2: EntityInsertAdapter<LogIntervalEntity>

  /**
   * Deletes a single row matched by its primary key id.
   */
  private val __deleteAdapterOfLogIntervalEntity: EntityDeleteOrUpdateAdapter<LogIntervalEntity>

  /**
   * Updates a single row matched by its primary key id.
   */
  private val __updateAdapterOfLogIntervalEntity: EntityDeleteOrUpdateAdapter<LogIntervalEntity>

  init {
    this.__db = __db
    this.converters = Converters()
    this.__insertAdapterOfLogIntervalEntity = object : EntityInsertAdapter<LogIntervalEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, so a new entity with id 0 leaves the key to SQLite
      // rather than writing row 0. For example, inserting an entity with id 0 returns the key
      // SQLite assigned.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `log_interval` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LogIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        // timeSinceBoot and duration are Ints widened to Long for binding; getAllRecords narrows
        // them back with toInt.
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        // A null seqNumber is stored as SQL NULL, which is the condition
        // deleteNullSeqNumberBySerialNumber deletes on.
        val _tmpSeqNumber: Int? = entity.seqNumber
        if (_tmpSeqNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSeqNumber.toLong())
        }
        statement.bindLong(6, entity.deviceId)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        // A null result from the converter binds NULL in time_start;
        // getNumberOfRecordsWithoutStartTime and deleteRecordsWithoutStartTime look for exactly
        // such rows.
        val _tmp: String? = converters.instantToString(_tmpReconstructedTime.start)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        // time_end can bind NULL here too, but getAllRecords throws when it reads a NULL end, so
        // such a row cannot be read back through it.
        val _tmp_1: String? = converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        // Accuracy is stored as plain text; the queries below compare it with the literal
        // 'APPROXIMATE'.
        statement.bindText(9, _tmpReconstructedTime.accuracy)
      }
    }
    this.__insertAdapterOfLogIntervalEntity_1 = object : EntityInsertAdapter<LogIntervalEntity>() {
      // Binding matches the abort adapter column for column; only the conflict clause differs.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `log_interval` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LogIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSeqNumber: Int? = entity.seqNumber
        if (_tmpSeqNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSeqNumber.toLong())
        }
        statement.bindLong(6, entity.deviceId)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: String? = converters.instantToString(_tmpReconstructedTime.start)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmp_1: String? = converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        statement.bindText(9, _tmpReconstructedTime.accuracy)
      }
    }
    this.__insertAdapterOfLogIntervalEntity_2 = object : EntityInsertAdapter<LogIntervalEntity>() {
      // Same binding again; on a conflict, the REPLACE clause removes the old row before writing
      // this one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `log_interval` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LogIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSeqNumber: Int? = entity.seqNumber
        if (_tmpSeqNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSeqNumber.toLong())
        }
        statement.bindLong(6, entity.deviceId)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: String? = converters.instantToString(_tmpReconstructedTime.start)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmp_1: String? = converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        statement.bindText(9, _tmpReconstructedTime.accuracy)
      }
    }
    this.__deleteAdapterOfLogIntervalEntity = object : EntityDeleteOrUpdateAdapter<LogIntervalEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `log_interval` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LogIntervalEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfLogIntervalEntity = object : EntityDeleteOrUpdateAdapter<LogIntervalEntity>() {
      // Every column, including id, is rewritten. The WHERE clause uses the same entity id, bound
      // last at index 10, so the key itself stays unchanged.
      protected override fun createQuery(): String = "UPDATE OR ABORT `log_interval` SET `id` = ?,`boot_cycle_id` = ?,`time_since_boot` = ?,`duration` = ?,`seq_number` = ?,`device_id` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LogIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.timeSinceBoot.toLong())
        statement.bindLong(4, entity.duration.toLong())
        val _tmpSeqNumber: Int? = entity.seqNumber
        if (_tmpSeqNumber == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpSeqNumber.toLong())
        }
        statement.bindLong(6, entity.deviceId)
        val _tmpReconstructedTime: ReconstructedTimeEntity = entity.reconstructedTime
        val _tmp: String? = converters.instantToString(_tmpReconstructedTime.start)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmp_1: String? = converters.instantToString(_tmpReconstructedTime.end)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        statement.bindText(9, _tmpReconstructedTime.accuracy)
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Inserts the whole list in one transaction, returning ids in input order. A conflict on any row
   * throws, so none of the batch is committed.
   */
  public override suspend fun insertSuspend(objects: List<LogIntervalEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity.insertAndReturnIdsList(_connection, objects)
      }

  public override suspend fun insertSuspend(obj: LogIntervalEntity): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity.insertAndReturnId(_connection, obj)
      }

  /**
   * Returns the new row id, or -1 when the row was skipped because of a conflict.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: LogIntervalEntity): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity_1.insertAndReturnId(_connection, obj)
      }

  /**
   * Skipped rows show up as -1 at their position in the returned list, and the other rows are
   * still inserted.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<LogIntervalEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity_1.insertAndReturnIdsList(_connection, objects)
      }

  /**
   * Uses the OR REPLACE adapter, so a conflicting row is deleted and written anew rather than
   * changed in place; the returned value is the id of the written row.
   */
  public override suspend fun insertOrUpdateSuspend(obj: LogIntervalEntity): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity_2.insertAndReturnId(_connection, obj)
      }

  /**
   * Blocking counterparts follow, using the same adapters and transaction flags as the suspend
   * versions and holding the calling thread until the write finishes.
   */
  public override fun insert(obj: LogIntervalEntity): Long = performBlocking(__db, false, true) { _connection->
        __insertAdapterOfLogIntervalEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<LogIntervalEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: LogIntervalEntity): Long = performBlocking(__db, false, true) { _connection->
      __insertAdapterOfLogIntervalEntity_1.insertAndReturnId(_connection, obj)
}

  public override fun insertOrIgnore(objects: List<LogIntervalEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: LogIntervalEntity): Long = performBlocking(__db, false, true) { _connection->
      __insertAdapterOfLogIntervalEntity_2.insertAndReturnId(_connection, obj)
}

  public override fun insertOrReplace(objects: List<LogIntervalEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLogIntervalEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id in one transaction. Ids with no matching row change nothing, and the
   * deleted count returned by handleMultiple is dropped.
   */
  public override fun delete(objects: List<LogIntervalEntity>): Unit = performBlocking(__db, false, true) { _connection->
      __deleteAdapterOfLogIntervalEntity.handleMultiple(_connection, objects)
      // The lambda must yield Unit to match the declared return type.
      Unit
}

  /**
   * Returns 1 when a row with the entity's id existed and 0 otherwise.
   */
  public override fun update(obj: LogIntervalEntity): Int = performBlocking(__db, false, true) { _connection->
      __updateAdapterOfLogIntervalEntity.handle(_connection, obj).toInt()
}

  /**
   * Sums changed rows over all the given entities; for example, three entities of which two exist
   * return 2.
   */
  public override fun update(vararg obj: LogIntervalEntity): Int = performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfLogIntervalEntity.handleMultiple(_connection, obj).toInt()
  }

  public override suspend fun updateSuspend(obj: LogIntervalEntity): Int = performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfLogIntervalEntity.handle(_connection, obj).toInt()
      }

  /**
   * Looks up the id of the interval identified by boot cycle, offset since boot and duration, or
   * null when none matches.
   */
  public override suspend fun getIntervalId(
    bootCycleId: Long,
    startTime: Int,
    duration: Int,
  ): Long? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |            SELECT  id
        |            FROM    log_interval
        |            WHERE   boot_cycle_id = ?
        |            AND     time_since_boot = ?
        |            AND     duration = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Arguments bind in the order of the WHERE clauses, and startTime goes into time_since_boot.
      // For example, (7, 120, 60) matches boot cycle 7, offset 120 and duration 60.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, bootCycleId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, startTime.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, duration.toLong())
      val _result: Long?
      if (_stmt.step()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows with no reconstructed start whose accuracy is 'APPROXIMATE', the same filter that
   * deleteRecordsWithoutStartTime deletes by.
   */
  public override suspend fun getNumberOfRecordsWithoutStartTime(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |            SELECT      COUNT(*)
        |            FROM        log_interval
        |            WHERE       time_start IS NULL
        |            AND         time_accuracy = 'APPROXIMATE'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) yields one row even on an empty table, so the else branch only guards; toInt
      // narrows SQLite's 64-bit count.
      if (_stmt.step()) {
        val _tmp: Int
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

  /**
   * Reads the whole table into memory in SQLite's row order and rebuilds each entity with its
   * embedded ReconstructedTimeEntity.
   */
  public override suspend fun getAllRecords(): List<LogIntervalEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |            SELECT * FROM log_interval
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Columns are looked up by name once, so the column order of SELECT * does not matter. A
      // missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
      val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _result: MutableList<LogIntervalEntity> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        // Values wider than Int are truncated by toInt, mirroring the widening done when binding.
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
        val _tmpStart: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        // A NULL time_start is handed to the converter as null, and ReconstructedTimeEntity takes
        // a nullable start.
        _tmpStart = converters.stringToInstant(_tmp)
        val _tmpEnd: Instant?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfEnd)
        }
        _tmpEnd = converters.stringToInstant(_tmp_1)
        // A NULL end aborts the whole read with an IllegalStateException rather than skipping that
        // row; the finally block still closes the statement.
        if (_tmpEnd == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        }
        val _tmpAccuracy: String
        // Accuracy is read without a null check, so the column is expected to hold text in every
        // row.
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        val _tmpReconstructedTime: ReconstructedTimeEntity = ReconstructedTimeEntity(start =
            _tmpStart,
            end = _tmpEnd,
            accuracy = _tmpAccuracy)
        _result.add(LogIntervalEntity(
            id = _tmpId,
            bootCycleId = _tmpBootCycleId,
            timeSinceBoot = _tmpTimeSinceBoot,
            duration = _tmpDuration,
            seqNumber = _tmpSequenceNumber,
            reconstructedTime = _tmpReconstructedTime,
            deviceId = _tmpDeviceVariationId
        ))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Total number of interval rows; the 0 fallback mirrors the one in
   * getNumberOfRecordsWithoutStartTime.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |            SELECT COUNT(*) FROM log_interval
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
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

  /**
   * Empties the table in one transaction and returns how many rows were removed.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |            DELETE FROM log_interval
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
      // Reads the change count of the DELETE just stepped on this connection; for example, a table
      // of 5 rows returns 5. It has to run after step.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * A subquery resolves the serial number to device_variation ids, so rows with a NULL seq_number
   * are removed for every variation sharing that serial; an unknown serial deletes nothing.
   */
  public override suspend fun deleteNullSeqNumberBySerialNumber(serialNumber: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |            DELETE
        |            FROM    log_interval
        |            WHERE   device_id IN (
        |                        SELECT id FROM device_variation WHERE serial_number = ?
        |                    )
        |            AND     seq_number IS NULL
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, serialNumber)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the rows that getNumberOfRecordsWithoutStartTime counts. The two run in separate
   * blocks, so rows written in between can make the count differ from what is deleted.
   */
  public override suspend fun deleteRecordsWithoutStartTime(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |            DELETE
        |            FROM        log_interval
        |            WHERE       time_start IS NULL
        |            AND         time_accuracy = 'APPROXIMATE'
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL text depends on the number of ids, so it is built and prepared on each call instead of
   * being a fixed string.
   */
  public override suspend fun deleteRecords(ids: List<Long>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            DELETE\n")
    _stringBuilder.append("            FROM        log_interval\n")
    _stringBuilder.append("            WHERE       id\n")
    _stringBuilder.append("            IN          (")
    val _inputSize: Int = ids.size
    // Appends one placeholder per id; for example, three ids build IN (?,?,?), bound at indexes 1
    // to 3 below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binding follows list order; a duplicate id takes its own placeholder but removes the row
      // only once.
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter types are requested from outside; Converters is created directly in the init
     * block.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
