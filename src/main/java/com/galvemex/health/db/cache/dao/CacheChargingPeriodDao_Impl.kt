/*
 * Implements the charging period DAO on Room using five statement adapters built once in the
 * constructor: three inserts that differ only in their conflict clause, a delete by key and an
 * update of the full row. Every write runs in a writable transaction. The one custom read,
 * getSeqNumbersRange, runs read-only outside a transaction, turns the fitting date into text with
 * the DAO's Converters, and folds the single aggregate row into a SeqNumbersRangeSelect whose
 * nulls mean nothing is cached. The period state is stored as the name of its enum constant.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheChargingPeriodDao_Impl(
  __db: RoomDatabase,
) : CacheChargingPeriodDao() {
  /**
   * Database that supplies connections for the writes and for the range query.
   */
  private val __db: RoomDatabase

  /**
   * Converters instance owned by this DAO; the fitting date parameter is bound in the text form
   * returned by its instantToString.
   */
  private val __converters: Converters = Converters()

  /**
   * ABORT adapter: a key conflict throws and the transaction is not committed.
   */
  private val __insertAdapterOfCacheChargingPeriodEntity: EntityInsertAdapter<CacheChargingPeriodEntity>

  /**
   * IGNORE adapter: a conflicting row is skipped, and Room reports its id as -1.
   */
  private val __insertAdapterOfCacheChargingPeriodEntity_1: EntityInsertAdapter<CacheChargingPeriodEntity>

  /**
   * REPLACE adapter: a conflicting row is deleted and the new one inserted in its place.
   */
  private val __insertAdapterOfCacheChargingPeriodEntity_2: EntityInsertAdapter<CacheChargingPeriodEntity>

  /**
   * Deletes by primary key only.
   */
  private val __deleteAdapterOfCacheChargingPeriodEntity: EntityDeleteOrUpdateAdapter<CacheChargingPeriodEntity>

  /**
   * Rewrites all seven columns of the row whose key equals the entity's id.
   */
  private val __updateAdapterOfCacheChargingPeriodEntity: EntityDeleteOrUpdateAdapter<CacheChargingPeriodEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheChargingPeriodEntity = object : EntityInsertAdapter<CacheChargingPeriodEntity>() {
      // nullif binds an id of 0 as NULL so the database chooses the key. A nonzero id is inserted
      // as given and can conflict.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_charging_periods` (`cache_charging_period_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheChargingPeriodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        // Start time, duration and sequence number go through toLong() because bindLong takes a
        // Long.
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        // Binds the state by constant name, so the stored text only survives renames if the
        // reverse mapping is changed to match.
        statement.bindText(6, __HCChargingPeriodState_enumToString(entity.state))
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    // Same seven bindings as the ABORT adapter; only the conflict clause differs.
    this.__insertAdapterOfCacheChargingPeriodEntity_1 = object : EntityInsertAdapter<CacheChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_charging_periods` (`cache_charging_period_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheChargingPeriodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __HCChargingPeriodState_enumToString(entity.state))
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    // Same bindings again, under REPLACE.
    this.__insertAdapterOfCacheChargingPeriodEntity_2 = object : EntityInsertAdapter<CacheChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_charging_periods` (`cache_charging_period_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheChargingPeriodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __HCChargingPeriodState_enumToString(entity.state))
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheChargingPeriodEntity = object : EntityDeleteOrUpdateAdapter<CacheChargingPeriodEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_charging_periods` WHERE `cache_charging_period_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheChargingPeriodEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheChargingPeriodEntity = object : EntityDeleteOrUpdateAdapter<CacheChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_charging_periods` SET `cache_charging_period_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`state` = ?,`sequence_number` = ? WHERE `cache_charging_period_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheChargingPeriodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __HCChargingPeriodState_enumToString(entity.state))
        statement.bindLong(7, entity.sequenceNumber.toLong())
        // Parameter 8 is the WHERE key and repeats parameter 1, so the key never changes, and an
        // id with no row updates nothing.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Returns ids in list order; an empty list returns an empty list.
   */
  public override suspend fun insertSuspend(objects: List<CacheChargingPeriodEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheChargingPeriodEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE statement, which deletes and reinserts a conflicting row instead of updating
   * it.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insert(obj: CacheChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheChargingPeriodEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Ids that have no row are skipped without error.
   */
  public override fun delete(objects: List<CacheChargingPeriodEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheChargingPeriodEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 if a row with the entity's id existed, otherwise 0.
   */
  public override fun update(obj: CacheChargingPeriodEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheChargingPeriodEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the changed rows over all entities; an empty vararg gives 0.
   */
  public override fun update(vararg obj: CacheChargingPeriodEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheChargingPeriodEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheChargingPeriodEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheChargingPeriodEntity.handle(_connection, obj)
    _result
  }

  /**
   * Takes MIN and MAX of sequence_number over the periods whose data set has this fitting date and
   * a description with this serial number. For example, cached numbers 4, 12 and 7 give oldest 4
   * and newest 12.
   */
  public override suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect {
    val _sql: String = "SELECT MIN(cache_charging_periods.sequence_number) AS oldest, MAX(cache_charging_periods.sequence_number) AS newest FROM cache_charging_periods INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_charging_periods.device_data_set_id INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_charging_periods.device_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?"
    // Arguments true and false mean a read-only connection and no transaction.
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
        val _tmpOldest: Int?
        if (_stmt.isNull(0)) {
          _tmpOldest = null
        } else {
          // Read as a Long and narrowed with toInt, which keeps the low 32 bits.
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

  /**
   * Covers both constants, so a new State constant fails to compile until it gets a branch here.
   */
  private fun __HCChargingPeriodState_enumToString(_value: HCChargingPeriod.State): String = when (_value) {
    HCChargingPeriod.State.CHARGING -> "CHARGING"
    HCChargingPeriod.State.DISCHARGING -> "DISCHARGING"
  }

  /**
   * Any text other than the two names throws.
   */
  private fun __HCChargingPeriodState_stringToEnum(_value: String): HCChargingPeriod.State = when (_value) {
    "CHARGING" -> HCChargingPeriod.State.CHARGING
    "DISCHARGING" -> HCChargingPeriod.State.DISCHARGING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
