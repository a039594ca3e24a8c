/*
 * Implements CacheIntervalDao on a RoomDatabase by pairing each public operation with one of five
 * statement adapters built once in the initializer. Insert methods pick an adapter by conflict
 * policy (abort, ignore or replace). Delete and update use adapters keyed on cache_usage_time_id.
 * Every write goes through Room's performBlocking or performSuspending as a non-read-only call
 * inside a transaction. The range query uses the same helpers directly, binds the serial number
 * and the fitting date as text, and reads one aggregate row.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.converters.Converters
import java.time.Instant
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheIntervalDao_Impl(
  __db: RoomDatabase,
) : CacheIntervalDao() {
  /**
   * Database whose connections and transactions every method goes through; assigned once in the
   * initializer.
   */
  private val __db: RoomDatabase

  /**
   * Turns the fitting-date Instant into the text compared with cache_device_data_sets.fitting_date
   * in getSeqNumbersRange.
   */
  private val __converters: Converters = Converters()

  /**
   * Plain insert: a constraint conflict makes the statement throw, and the transaction the callers
   * open is rolled back, so a list insert keeps either all of its rows or none.
   */
  private val __insertAdapterOfCacheIntervalEntity: EntityInsertAdapter<CacheIntervalEntity>

  /**
   * Skips a row that would break a constraint instead of failing; Room reports the skipped row's
   * id as -1.
   */
  private val __insertAdapterOfCacheIntervalEntity_1: EntityInsertAdapter<CacheIntervalEntity>

  /**
   * Deletes any existing row that clashes with the new one and then inserts, so the stored row is
   * replaced rather than edited.
   */
  private val __insertAdapterOfCacheIntervalEntity_2: EntityInsertAdapter<CacheIntervalEntity>

  private val __deleteAdapterOfCacheIntervalEntity: EntityDeleteOrUpdateAdapter<CacheIntervalEntity>

  private val __updateAdapterOfCacheIntervalEntity: EntityDeleteOrUpdateAdapter<CacheIntervalEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheIntervalEntity = object : EntityInsertAdapter<CacheIntervalEntity>() {
      // nullif turns an entity id of 0 into NULL, so an unsaved entity leaves its key to SQLite,
      // while an id of 12 is inserted as 12.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Bind positions 1 to 6 must follow the column list; startTime, duration and sequenceNumber
      // are bound as 64-bit integers via toLong.
      protected override fun bind(statement: SQLiteStatement, entity: CacheIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheIntervalEntity_1 = object : EntityInsertAdapter<CacheIntervalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Binds in the same order as the abort adapter, so a column change must be made in all three
      // insert adapters.
      protected override fun bind(statement: SQLiteStatement, entity: CacheIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheIntervalEntity_2 = object : EntityInsertAdapter<CacheIntervalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheIntervalEntity = object : EntityDeleteOrUpdateAdapter<CacheIntervalEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_usage_time` WHERE `cache_usage_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheIntervalEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheIntervalEntity = object : EntityDeleteOrUpdateAdapter<CacheIntervalEntity>() {
      // The key appears twice, as the first SET value and in the WHERE clause, and both get
      // entity.id, so this adapter never moves a row to another key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_usage_time` SET `cache_usage_time_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`sequence_number` = ? WHERE `cache_usage_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheIntervalEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
        statement.bindLong(7, entity.id)
      }
    }
  }

  public override suspend fun insertSuspend(objects: List<CacheIntervalEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheIntervalEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheIntervalEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheIntervalEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Goes through the REPLACE adapter, so an existing row is deleted and a new one inserted, not
   * updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheIntervalEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insert(obj: CacheIntervalEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheIntervalEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheIntervalEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheIntervalEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheIntervalEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheIntervalEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheIntervalEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  public override fun delete(objects: List<CacheIntervalEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheIntervalEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 when a row with the entity's id was rewritten, otherwise 0.
   */
  public override fun update(obj: CacheIntervalEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheIntervalEntity.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple adds the changed-row counts, so updating three entities of which two exist
   * returns 2.
   */
  public override fun update(vararg obj: CacheIntervalEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheIntervalEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheIntervalEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheIntervalEntity.handle(_connection, obj)
    _result
  }

  /**
   * For matching intervals with sequence numbers 4, 9 and 7, the result is oldest 4 and newest 9.
   * The query runs read-only and outside a transaction.
   */
  public override suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect {
    // Intervals are linked to the device by joining both tables on device_data_set_id. Extra
    // matching description rows only repeat values, which leaves MIN and MAX unchanged.
    val _sql: String = "SELECT MIN(cache_usage_time.sequence_number) AS oldest, MAX(cache_usage_time.sequence_number) AS newest FROM cache_usage_time INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_usage_time.device_data_set_id INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_usage_time.device_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex++
        val _tmpArg1: String? = __converters.instantToString(fittingDate)
        if (_tmpArg1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg1)
        }
        _argIndex++
        _stmt.step()
        // The aggregate query always returns exactly one row, so the single step() needs no check.
        // A null column means that no interval matched.
        val _tmpOldest: Int?
        if (_stmt.isNull(0)) {
          _tmpOldest = null
        } else {
          // Index 0 is oldest and index 1 is newest, following the SELECT list. The Long read from
          // SQLite is narrowed to Int.
          _tmpOldest = _stmt.getLong(0).toInt()
        }
        val _tmpNewest: Int?
        if (_stmt.isNull(1)) {
          _tmpNewest = null
        } else {
          _tmpNewest = _stmt.getLong(1).toInt()
        }
        SeqNumbersRangeSelect(_tmpOldest, _tmpNewest)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no classes; the Converters instance used above is created by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
