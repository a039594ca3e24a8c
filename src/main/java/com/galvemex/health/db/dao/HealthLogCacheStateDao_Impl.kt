/*
 * Stores and queries cache-state rows in the health_log_cache_state table through Room. Each row
 * holds an id, start and end instants, a metric type, a source and a device serial. Three insert
 * adapters differ only in their conflict clause (abort, ignore, replace) and back both the
 * blocking and the suspending insert methods, while the update and delete adapters match rows by
 * id. Instants pass through one shared Converters instance as text, and enums pass through private
 * name mappings, both when binding and when reading back. Writes run in a writable transaction;
 * the finders and the count run read-only, and every hand-written query closes its statement in a
 * finally block.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import com.galvemex.health.MetricType
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.model.Source

import java.time.Instant

import kotlin.reflect.KClass

/**
 * Implements HealthLogCacheStateDao on the given RoomDatabase. Statements are prepared on the
 * connection that performBlocking or performSuspending hands to each block, so the instance keeps
 * no connection between calls.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
internal class HealthLogCacheStateDao_Impl(
  __db: RoomDatabase,
) : HealthLogCacheStateDao() {
  /**
   * Assigned once in init; every method passes it to performBlocking or performSuspending to get a
   * connection.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT adapter: a uniqueness conflict fails the statement with an error instead of
   * changing the stored row.
   */
  private val __insertAdapterOfHealthLogCacheStateEntity: EntityInsertAdapter<HealthLogCacheStateEntity>

  /**
   * INSERT OR IGNORE adapter: a conflicting row is skipped and the existing row stays as it was.
   */
  private val __insertAdapterOfHealthLogCacheStateEntity_1: EntityInsertAdapter<HealthLogCacheStateEntity>

  /**
   * INSERT OR REPLACE adapter: SQLite deletes the conflicting existing row and then inserts the
   * new one.
   */
  private val __insertAdapterOfHealthLogCacheStateEntity_2: EntityInsertAdapter<HealthLogCacheStateEntity>

  /**
   * Shared by all adapters and queries to turn Instant into text and back; the finders' time
   * comparisons run on this text.
   */
  private val __converters: Converters = Converters()

  /**
   * Deletes by id alone, so only the entity's id matters; the other fields are ignored.
   */
  private val __deleteAdapterOfHealthLogCacheStateEntity: EntityDeleteOrUpdateAdapter<HealthLogCacheStateEntity> =
      object : EntityDeleteOrUpdateAdapter<HealthLogCacheStateEntity>() {
        protected override fun createQuery(): String =
            "DELETE FROM `health_log_cache_state` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: HealthLogCacheStateEntity) {
          statement.bindText(1, entity.id)
        }
      }

  /**
   * Sets every column, id included, and matches the row by the same id bound again as parameter 7,
   * so this update can never move a row to a new id.
   */
  private val __updateAdapterOfHealthLogCacheStateEntity: EntityDeleteOrUpdateAdapter<HealthLogCacheStateEntity> =
      object : EntityDeleteOrUpdateAdapter<HealthLogCacheStateEntity>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `health_log_cache_state` SET `id` = ?,`start` = ?,`end` = ?,`metric_type` = ?,`source` = ?,`device_id` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: HealthLogCacheStateEntity) {
          statement.bindText(1, entity.id)
          // A null converter result is bound as NULL, but both finders raise an error on a NULL
          // start or end, so such a row could be written yet not read back.
          val _tmp: String? = __converters.instantToString(entity.start)
          if (_tmp == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmp)
          }
          val _tmp_1: String? = __converters.instantToString(entity.end)
          if (_tmp_1 == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmp_1)
          }
          statement.bindText(4, __MetricType_enumToString(entity.metricType))
          statement.bindText(5, __Source_enumToString(entity.source))
          statement.bindText(6, entity.deviceSerial)
          statement.bindText(7, entity.id)
        }
      }

  init {
    this.__db = __db
    this.__insertAdapterOfHealthLogCacheStateEntity = object :
        EntityInsertAdapter<HealthLogCacheStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthLogCacheStateEntity) {
        statement.bindText(1, entity.id)
        val _tmp: String? = __converters.instantToString(entity.start)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.end)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        statement.bindText(4, __MetricType_enumToString(entity.metricType))
        statement.bindText(5, __Source_enumToString(entity.source))
        statement.bindText(6, entity.deviceSerial)
      }
    }
    this.__insertAdapterOfHealthLogCacheStateEntity_1 = object :
        EntityInsertAdapter<HealthLogCacheStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthLogCacheStateEntity) {
        statement.bindText(1, entity.id)
        val _tmp: String? = __converters.instantToString(entity.start)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.end)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        statement.bindText(4, __MetricType_enumToString(entity.metricType))
        statement.bindText(5, __Source_enumToString(entity.source))
        statement.bindText(6, entity.deviceSerial)
      }
    }
    this.__insertAdapterOfHealthLogCacheStateEntity_2 = object :
        EntityInsertAdapter<HealthLogCacheStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthLogCacheStateEntity) {
        statement.bindText(1, entity.id)
        val _tmp: String? = __converters.instantToString(entity.start)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.end)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        statement.bindText(4, __MetricType_enumToString(entity.metricType))
        statement.bindText(5, __Source_enumToString(entity.source))
        statement.bindText(6, entity.deviceSerial)
      }
    }
  }

  /**
   * Runs the whole list in one transaction, so an aborting conflict on any element raises an error
   * and rolls back the rows inserted earlier in the same call. The returned Longs are SQLite row
   * ids, not the text ids.
   */
  public override suspend fun insertSuspend(objects: List<HealthLogCacheStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Returns the SQLite row id of the new row; a conflicting id raises an error rather than
   * returning a value.
   */
  public override suspend fun insertSuspend(obj: HealthLogCacheStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Uses the IGNORE adapter, so a duplicate id leaves the table unchanged instead of failing.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: HealthLogCacheStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Each conflicting element is skipped on its own, while the other elements of the list are still
   * inserted in the same transaction.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<HealthLogCacheStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Backed by the REPLACE adapter. An existing row with the same id is deleted and re-inserted
   * rather than updated in place, so its row id can change.
   */
  public override suspend fun insertOrUpdateSuspend(obj: HealthLogCacheStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart of insertSuspend; it holds the calling thread until the transaction
   * completes.
   */
  public override fun insert(obj: HealthLogCacheStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<HealthLogCacheStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: HealthLogCacheStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<HealthLogCacheStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Same replace behavior as insertOrUpdateSuspend, but it blocks the caller.
   */
  public override fun insertOrReplace(obj: HealthLogCacheStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<HealthLogCacheStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHealthLogCacheStateEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id inside one transaction and returns nothing. Entities whose id is not
   * stored cause no change and no error.
   */
  public override fun delete(objects: List<HealthLogCacheStateEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfHealthLogCacheStateEntity.handleMultiple(_connection, objects)
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no stored row has this id.
   */
  public override fun update(obj: HealthLogCacheStateEntity): Int =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfHealthLogCacheStateEntity.handle(_connection, obj)
  }

  /**
   * Returns the changed-row count summed over all given entities, for example 2 when two of three
   * ids exist.
   */
  public override fun update(vararg obj: HealthLogCacheStateEntity): Int =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfHealthLogCacheStateEntity.handleMultiple(_connection, obj)
  }

  public override suspend fun updateSuspend(obj: HealthLogCacheStateEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHealthLogCacheStateEntity.handle(_connection, obj)
  }

  /**
   * The SQL is built on every call because the number of placeholders must equal ids.size. For
   * example, three ids give "IN (?,?,?)", bound to indexes 1 to 3.
   */
  public override suspend fun deleteHealthLogCacheStateEntityByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            DELETE\n")
    _stringBuilder.append("            FROM    health_log_cache_state\n")
    _stringBuilder.append("            WHERE   id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order, starting at parameter index 1 to match the placeholders.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; it returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one statement within a writable transaction.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM health_log_cache_state")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows for one device, metric and source whose stored interval overlaps the requested
   * one. For example, a stored 10:00–12:00 row matches a 11:00–13:00 request, because 10:00 <=
   * 13:00 and 12:00 >= 11:00. A stored end equal to the requested start also matches, since both
   * tests are inclusive. An empty list means no overlap.
   */
  public override suspend fun findLogCacheStates(
    deviceSerial: String,
    metric: MetricType,
    source: Source,
    start: Instant,
    end: Instant,
  ): List<HealthLogCacheStateEntity> {
    val _sql: String = """
        |
        |            SELECT  *
        |            FROM    health_log_cache_state
        |            WHERE   device_id == ?
        |            AND     metric_type == ?
        |            AND     source == ?
        |            AND     start <= ?
        |            AND     `end` >= ?
        |        
        """.trimMargin()
    // Read-only and outside a transaction; the block's last expression becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceSerial)
        _argIndex = 2
        _stmt.bindText(_argIndex, __MetricType_enumToString(metric))
        _argIndex = 3
        _stmt.bindText(_argIndex, __Source_enumToString(source))
        // Overlap test: stored start <= requested end, stored end >= requested start
        _argIndex = 4
        // The requested end is bound against the stored start. Both comparisons work on converter
        // text, so they follow time order only as far as that text sorts the same way.
        val _tmp: String? = __converters.instantToString(end)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 5
        val _tmp_1: String? = __converters.instantToString(start)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Column positions are looked up by name once, before the loop; a missing column throws
        // here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfMetricType: Int = getColumnIndexOrThrow(_stmt, "metric_type")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDeviceSerial: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _result: MutableList<HealthLogCacheStateEntity> = mutableListOf()
        // Each successful step yields one row, and the loop stops when step returns false.
        while (_stmt.step()) {
          val _item: HealthLogCacheStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStart: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStart)
          }
          // A NULL or unconvertible start throws IllegalStateException and aborts the whole read.
          // The finally block still closes the statement.
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpStart = _tmp_3
          }
          val _tmpEnd: Instant
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_5
          }
          val _tmpMetricType: MetricType
          // Stored text that names no known metric type throws IllegalArgumentException, which
          // discards every row already collected.
          _tmpMetricType = __MetricType_stringToEnum(_stmt.getText(_columnIndexOfMetricType))
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial)
          _item =
              HealthLogCacheStateEntity(_tmpId, _tmpStart, _tmpEnd, _tmpMetricType, _tmpSource, _tmpDeviceSerial)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same overlap test as the five-argument finder, but without the device and source filters, so
   * it returns matching rows from every device and source for this metric.
   */
  public override suspend fun findLogCacheStates(
    metric: MetricType,
    start: Instant,
    end: Instant,
  ): List<HealthLogCacheStateEntity> {
    val _sql: String = """
        |
        |            SELECT  *
        |            FROM    health_log_cache_state
        |            WHERE   metric_type == ?
        |            AND     start <= ?
        |            AND     `end` >= ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only three parameters here: the metric, then the requested end against the stored start,
        // then the requested start against the stored end.
        _stmt.bindText(_argIndex, __MetricType_enumToString(metric))
        // Overlap test: stored start <= requested end, stored end >= requested start
        _argIndex = 2
        val _tmp: String? = __converters.instantToString(end)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 3
        val _tmp_1: String? = __converters.instantToString(start)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfMetricType: Int = getColumnIndexOrThrow(_stmt, "metric_type")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDeviceSerial: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _result: MutableList<HealthLogCacheStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HealthLogCacheStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStart: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStart)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpStart = _tmp_3
          }
          val _tmpEnd: Instant
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_5
          }
          val _tmpMetricType: MetricType
          _tmpMetricType = __MetricType_stringToEnum(_stmt.getText(_columnIndexOfMetricType))
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpDeviceSerial: String
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial)
          _item =
              HealthLogCacheStateEntity(_tmpId, _tmpStart, _tmpEnd, _tmpMetricType, _tmpSource, _tmpDeviceSerial)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all rows in the table and returns the first column of the single result row.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = """
        |
        |            SELECT  COUNT(*)
        |            FROM    health_log_cache_state
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) produces a row, but if step finds none the method returns 0 instead of failing.
        if (_stmt.step()) {
          val _tmp: Int
          // Read as a Long and narrowed with toInt, which wraps around for counts above
          // Int.MAX_VALUE.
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

  /**
   * This when has no else branch, so adding a MetricType constant stops compilation until it is
   * mapped here. __MetricType_stringToEnum has an else branch and must be updated by hand to
   * match.
   */
  private fun __MetricType_enumToString(_value: MetricType): String {
    val _result: String = when (_value) {
      MetricType.USAGE_TIME -> "USAGE_TIME"
      MetricType.STEP_COUNT -> "STEP_COUNT"
      MetricType.DISTANCE -> "DISTANCE"
      MetricType.STREAMING_TIME -> "STREAMING_TIME"
      MetricType.ACTIVITY_LEVEL_TIME -> "ACTIVITY_LEVEL_TIME"
      MetricType.HEART_RATE -> "HEART_RATE"
      MetricType.HEART_RATE_STAT -> "HEART_RATE_STAT"
      MetricType.ENERGY -> "ENERGY"
      MetricType.AMBIENT_TIME -> "AMBIENT_TIME"
      MetricType.AMBIENT_TIME_STATISTICS -> "AMBIENT_TIME_STATISTICS"
    }
    return _result
  }

  /**
   * The stored text equals the constant's name; it is used both when binding rows and when binding
   * query parameters.
   */
  private fun __Source_enumToString(_value: Source): String {
    val _result: String = when (_value) {
      Source.DEVICE -> "DEVICE"
      Source.EXTERNAL -> "EXTERNAL"
    }
    return _result
  }

  /**
   * Reverse of __MetricType_enumToString. Matching is exact and case-sensitive, so any text
   * outside these ten names throws.
   */
  private fun __MetricType_stringToEnum(_value: String): MetricType = when (_value) {
      "HEART_RATE" -> MetricType.HEART_RATE
      "AMBIENT_TIME" -> MetricType.AMBIENT_TIME
      "USAGE_TIME" -> MetricType.USAGE_TIME
      "STREAMING_TIME" -> MetricType.STREAMING_TIME
      "STEP_COUNT" -> MetricType.STEP_COUNT
      "AMBIENT_TIME_STATISTICS" -> MetricType.AMBIENT_TIME_STATISTICS
      "DISTANCE" -> MetricType.DISTANCE
      "HEART_RATE_STAT" -> MetricType.HEART_RATE_STAT
      "ACTIVITY_LEVEL_TIME" -> MetricType.ACTIVITY_LEVEL_TIME
      "ENERGY" -> MetricType.ENERGY
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

  /**
   * Exact, case-sensitive match; anything other than the two names throws IllegalArgumentException
   * during a read.
   */
  private fun __Source_stringToEnum(_value: String): Source = when (_value) {
      "DEVICE" -> Source.DEVICE
      "EXTERNAL" -> Source.EXTERNAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
