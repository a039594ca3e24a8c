/*
 * Implements CacheUsagePeriodTimeDao over a RoomDatabase for the cache_usage_period_time table.
 * Five adapters, built once in init, bind the six entity fields for the insert (abort, ignore,
 * replace), delete and update statements, and each write method runs one of them in a writable
 * transaction. getSeqNumbersRange is the only read. It converts the fitting date to text with a
 * Converters instance owned by this object, runs a MIN/MAX query over three joined tables outside
 * a transaction, and maps the single result row to SeqNumbersRangeSelect.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.converters.Converters
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Concrete DAO for cached usage periods. All fields are fixed after construction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheUsagePeriodTimeDao_Impl(
  __db: RoomDatabase,
) : CacheUsagePeriodTimeDao() {
  /**
   * Provides the connection for every write and for the range query.
   */
  private val __db: RoomDatabase

  /**
   * Owned instance used only by getSeqNumbersRange to turn the Instant fitting date into the text
   * bound in the WHERE clause.
   */
  private val __converters: Converters = Converters()

  /**
   * Insert whose conflict aborts and throws.
   */
  private val __insertAdapterOfCacheUsagePeriodTimeEntity: EntityInsertAdapter<CacheUsagePeriodTimeEntity>

  /**
   * Insert that drops a conflicting row and reports -1 for it.
   */
  private val __insertAdapterOfCacheUsagePeriodTimeEntity_1: EntityInsertAdapter<CacheUsagePeriodTimeEntity>

  /**
   * Insert that deletes a conflicting row and writes the new one.
   */
  private val __insertAdapterOfCacheUsagePeriodTimeEntity_2: EntityInsertAdapter<CacheUsagePeriodTimeEntity>

  /**
   * Deletes by the table's primary key only.
   */
  private val __deleteAdapterOfCacheUsagePeriodTimeEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodTimeEntity>

  /**
   * Rewrites all six columns of the row matched by id.
   */
  private val __updateAdapterOfCacheUsagePeriodTimeEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodTimeEntity>
  /**
   * Adapters are set up once, and later calls only bind new values.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCacheUsagePeriodTimeEntity = object : EntityInsertAdapter<CacheUsagePeriodTimeEntity>() {
      // nullif(?, 0) sends an id of 0 as NULL so the table assigns the key. A non-zero id is
      // written as given and aborts the insert if that key already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_usage_period_time` (`cache_usage_period_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // id, deviceDataSetId and bootCycleId reach bindLong unconverted, so they are Long.
        // startTime, duration and sequenceNumber are converted with toLong().
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodTimeEntity_1 = object : EntityInsertAdapter<CacheUsagePeriodTimeEntity>() {
      // Same column order and binding as the abort adapter. A conflicting row is skipped instead
      // of raising an error.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_usage_period_time` (`cache_usage_period_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodTimeEntity_2 = object : EntityInsertAdapter<CacheUsagePeriodTimeEntity>() {
      // A row colliding on the key or a unique constraint is deleted, and then this row is
      // inserted in its place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_usage_period_time` (`cache_usage_period_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheUsagePeriodTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodTimeEntity>() {
      // An entity whose id matches no row removes nothing and causes no error.
      protected override fun createQuery(): String = "DELETE FROM `cache_usage_period_time` WHERE `cache_usage_period_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheUsagePeriodTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodTimeEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_usage_period_time` SET `cache_usage_period_time_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`sequence_number` = ? WHERE `cache_usage_period_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
        // The id fills both the SET value and the WHERE match, so the key stays the same and a
        // missing id changes 0 rows.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Inserts the list in one transaction. An aborting row rolls back the earlier ones, and ids
   * return in list order.
   */
  public override suspend fun insertSuspend(objects: List<CacheUsagePeriodTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheUsagePeriodTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the row id, or -1 when a conflict made the insert a no-op.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheUsagePeriodTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * One result per entity in order, with -1 marking each ignored one.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheUsagePeriodTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the OR REPLACE adapter, so a conflicting stored row is replaced by obj entirely.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheUsagePeriodTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the caller until the transaction commits.
   */
  public override fun insert(obj: CacheUsagePeriodTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheUsagePeriodTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheUsagePeriodTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheUsagePeriodTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheUsagePeriodTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list replace. Every conflicting stored row is swapped for the new entity.
   */
  public override fun insertOrReplace(objects: List<CacheUsagePeriodTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Removes each entity by id in one transaction. The number of rows deleted is dropped.
   */
  public override fun delete(objects: List<CacheUsagePeriodTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheUsagePeriodTimeEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: CacheUsagePeriodTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // Holds the 0 or 1 row count from handle, depending on whether obj.id exists.
    _result += __updateAdapterOfCacheUsagePeriodTimeEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: CacheUsagePeriodTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // handleMultiple totals the rows changed across all arguments. Two known ids and one unknown
    // id give 2.
    _result += __updateAdapterOfCacheUsagePeriodTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending single update that likewise returns 0 or 1.
   */
  public override suspend fun updateSuspend(obj: CacheUsagePeriodTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheUsagePeriodTimeEntity.handle(_connection, obj)
    _result
  }

  /**
   * Looks up the oldest and newest sequence numbers of one device fitting. A row counts only if
   * its data set has the given fitting_date and a device description with the given serial number.
   * Extra joined description rows only repeat values, which leaves MIN and MAX unchanged.
   */
  public override suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect {
    val _sql: String = "SELECT MIN(cache_usage_period_time.sequence_number) AS oldest, MAX(cache_usage_period_time.sequence_number) AS newest FROM cache_usage_period_time INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_usage_period_time.device_data_set_id INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_usage_period_time.device_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?"
    // Runs read-only and without a transaction, since it issues a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1. The index moves forward after each bind.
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
        // Result columns are numbered from 0. A NULL MIN means no row matched. For stored sequence
        // numbers 3, 7 and 12, oldest is 3 and newest is 12.
        val _tmpOldest: Int?
        if (_stmt.isNull(0)) {
          _tmpOldest = null
        } else {
          // toInt() keeps the low 32 bits of the Long read from the column.
          _tmpOldest = _stmt.getLong(0).toInt()
        }
        val _tmpNewest: Int?
        if (_stmt.isNull(1)) {
          _tmpNewest = null
        } else {
          _tmpNewest = _stmt.getLong(1).toInt()
        }
        // Built from the single aggregate row, so step is needed only once.
        SeqNumbersRangeSelect(_tmpOldest, _tmpNewest)
      } finally {
        // Closes the statement in finally so it is released even when binding, converting or
        // stepping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converter classes, even though this object creates its own Converters at field
     * initialisation.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
