/*
 * Implements CacheHeartRateDao on top of the Room runtime for the cache_heart_rate table. Five
 * statement adapters built in init handle inserts with ABORT, IGNORE or REPLACE, a delete by key
 * and a full-row update. Each write method runs one adapter in a write transaction on __db. The
 * measurement mode enum is stored as text through a private mapping, and the fitting date passed
 * to getSeqNumbersRange is turned into text through __converters. getSeqNumbersRange is the only
 * read: it runs one aggregate query without a transaction and maps its two columns into a
 * SeqNumbersRangeSelect.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.model.device.HCHeartRate
import java.time.Instant
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheHeartRateDao_Impl(
  __db: RoomDatabase,
) : CacheHeartRateDao() {
  /**
   * Database used by every method. Writes open a transaction on it, and the range query opens a
   * read-only connection.
   */
  private val __db: RoomDatabase

  /**
   * Created here with no arguments, not taken from the database. It is used only to turn the
   * fitting date into query text.
   */
  private val __converters: Converters = Converters()

  /**
   * Insert that throws on any constraint conflict, undoing the whole transaction.
   */
  private val __insertAdapterOfCacheHeartRateEntity: EntityInsertAdapter<CacheHeartRateEntity>

  /**
   * Insert that skips rows that would conflict.
   */
  private val __insertAdapterOfCacheHeartRateEntity_1: EntityInsertAdapter<CacheHeartRateEntity>

  /**
   * Insert that replaces the row it conflicts with.
   */
  private val __insertAdapterOfCacheHeartRateEntity_2: EntityInsertAdapter<CacheHeartRateEntity>

  /**
   * Delete keyed on cache_heart_rate_id only.
   */
  private val __deleteAdapterOfCacheHeartRateEntity: EntityDeleteOrUpdateAdapter<CacheHeartRateEntity>

  /**
   * Update that rewrites all eight columns of the row with the entity's id.
   */
  private val __updateAdapterOfCacheHeartRateEntity: EntityDeleteOrUpdateAdapter<CacheHeartRateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheHeartRateEntity = object : EntityInsertAdapter<CacheHeartRateEntity>() {
      // nullif(?, 0) makes an id of 0 reach the table as NULL, so the key is assigned by the
      // database. A nonzero id is kept as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        // Start time, heart rate, quality factor and sequence number are widened with toLong().
        // The mode at index 7 is the only text parameter.
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        // The mode is stored as its constant name, for example PERIODIC_RESTING, through the
        // private mapping below. Renaming an enum constant changes what is written.
        statement.bindText(7, __HCHeartRateMeasurementMode_enumToString(entity.measurementMode))
        statement.bindLong(8, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheHeartRateEntity_1 = object : EntityInsertAdapter<CacheHeartRateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, __HCHeartRateMeasurementMode_enumToString(entity.measurementMode))
        statement.bindLong(8, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheHeartRateEntity_2 = object : EntityInsertAdapter<CacheHeartRateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, __HCHeartRateMeasurementMode_enumToString(entity.measurementMode))
        statement.bindLong(8, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheHeartRateEntity = object : EntityDeleteOrUpdateAdapter<CacheHeartRateEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_heart_rate` WHERE `cache_heart_rate_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHeartRateEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheHeartRateEntity = object : EntityDeleteOrUpdateAdapter<CacheHeartRateEntity>() {
      // The key is both set and matched from entity.id (parameters 1 and 9), so an update never
      // moves a row to a different key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_heart_rate` SET `cache_heart_rate_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`heart_rate` = ?,`quality_factor` = ?,`measurement_mode` = ?,`sequence_number` = ? WHERE `cache_heart_rate_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, __HCHeartRateMeasurementMode_enumToString(entity.measurementMode))
        statement.bindLong(8, entity.sequenceNumber.toLong())
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, with ids in input order. An empty list returns
   * an empty list.
   */
  public override suspend fun insertSuspend(objects: List<CacheHeartRateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheHeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new row id, or -1 when a conflict made the insert be skipped.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheHeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Skipped entities appear as -1 at their index, for example [12, -1, 14].
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheHeartRateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Goes through the REPLACE adapter: a key clash deletes the stored row and inserts the entity as
   * a new one.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheHeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insert(obj: CacheHeartRateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheHeartRateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheHeartRateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheHeartRateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheHeartRateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheHeartRateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHeartRateEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by key in one transaction. Ids with no stored row are passed over, and no
   * count is returned.
   */
  public override fun delete(objects: List<CacheHeartRateEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheHeartRateEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 if a row with this id was changed, otherwise 0.
   */
  public override fun update(obj: CacheHeartRateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHeartRateEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the changed rows over all arguments. Two entities of which one is absent give 1.
   */
  public override fun update(vararg obj: CacheHeartRateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHeartRateEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheHeartRateEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHeartRateEntity.handle(_connection, obj)
    _result
  }

  /**
   * Runs the range query on a read-only connection with no transaction (true, false), binding the
   * serial number first and the converted fitting date second.
   */
  public override suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect {
    val _sql: String = "SELECT MIN(cache_heart_rate.sequence_number) AS oldest, MAX(cache_heart_rate.sequence_number) AS newest FROM cache_heart_rate INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_heart_rate.device_data_set_id INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_heart_rate.device_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter 1 is the serial number, matched exactly against
        // cache_device_descriptions.serial_number.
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
        // The step() above moves to the only result row. An aggregate query without GROUP BY
        // always yields exactly one row, so its return value is not checked.
        val _tmpOldest: Int?
        if (_stmt.isNull(0)) {
          _tmpOldest = null
        } else {
          // The MIN value is read as a Long and narrowed to Int. Column 0 is oldest and column 1
          // is newest, matching the SELECT order.
          _tmpOldest = _stmt.getLong(0).toInt()
        }
        val _tmpNewest: Int?
        if (_stmt.isNull(1)) {
          _tmpNewest = null
        } else {
          _tmpNewest = _stmt.getLong(1).toInt()
        }
        // With rows holding sequence numbers 5, 9 and 7, this yields oldest 5 and newest 9. With
        // no matching rows, both are null.
        SeqNumbersRangeSelect(_tmpOldest, _tmpNewest)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Covers all four modes with no else branch. A new enum constant makes this when stop compiling
   * until it is mapped.
   */
  private fun __HCHeartRateMeasurementMode_enumToString(_value: HCHeartRate.MeasurementMode): String = when (_value) {
    HCHeartRate.MeasurementMode.PERIODIC_NORMAL -> "PERIODIC_NORMAL"
    HCHeartRate.MeasurementMode.PERIODIC_RESTING -> "PERIODIC_RESTING"
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> "EXERCISE_MINUTES_AUTOMATIC"
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL -> "EXERCISE_MINUTES_MANUAL"
  }

  /**
   * Reverse of the mapping above. Any stored text other than the four names throws
   * IllegalArgumentException carrying that text.
   */
  private fun __HCHeartRateMeasurementMode_stringToEnum(_value: String): HCHeartRate.MeasurementMode = when (_value) {
    "PERIODIC_NORMAL" -> HCHeartRate.MeasurementMode.PERIODIC_NORMAL
    "PERIODIC_RESTING" -> HCHeartRate.MeasurementMode.PERIODIC_RESTING
    "EXERCISE_MINUTES_AUTOMATIC" -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC
    "EXERCISE_MINUTES_MANUAL" -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns no converter classes, since __converters is created directly in this class rather
     * than supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
