/*
 * Keeps the cache_temperature table of temperature readings per device data set, each row holding
 * BTE and ITE values and a sequence number. The constructor builds five statement adapters:
 * inserts that abort, ignore or replace on a key clash, plus a delete and an update that match the
 * key. Each overriding method picks one adapter and runs it through performBlocking or
 * performSuspending on the shared database. Both helpers get false and true, so every call runs as
 * a writing transaction and a list call commits or rolls back as a whole. Blocking and suspending
 * variants run the same SQL and differ only in how the caller waits.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheTemperatureDao_Impl(
  __db: RoomDatabase,
) : CacheTemperatureDao() {
  /**
   * Database shared by all methods; each call borrows a connection from it for the length of its
   * transaction instead of holding one open.
   */
  private val __db: RoomDatabase

  /**
   * Plain insert: on a key clash SQLite aborts the statement and the error propagates out of the
   * call, rolling back its transaction.
   */
  private val __insertAdapterOfCacheTemperatureEntity: EntityInsertAdapter<CacheTemperatureEntity>

  /**
   * Ignore variant: a clashing row is skipped without error and the stored row stays as it was.
   */
  private val __insertAdapterOfCacheTemperatureEntity_1: EntityInsertAdapter<CacheTemperatureEntity>

  /**
   * Replace variant: a clashing row is deleted and the new one is inserted, so every column takes
   * the argument's values.
   */
  private val __insertAdapterOfCacheTemperatureEntity_2: EntityInsertAdapter<CacheTemperatureEntity>

  private val __deleteAdapterOfCacheTemperatureEntity: EntityDeleteOrUpdateAdapter<CacheTemperatureEntity>

  private val __updateAdapterOfCacheTemperatureEntity: EntityDeleteOrUpdateAdapter<CacheTemperatureEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheTemperatureEntity = object : EntityInsertAdapter<CacheTemperatureEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, so an unsaved entity gets a key chosen by SQLite
      // when cache_temperature_id is an INTEGER PRIMARY KEY. A nonzero id such as 7 is stored as 7
      // and can clash.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_temperature` (`cache_temperature_id`,`device_data_set_id`,`temperature_bte`,`temperature_ite`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheTemperatureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // Placeholders are numbered from 1 in the query's column order. The readings and the
        // sequence number go through toLong because bindLong takes a Long.
        statement.bindLong(3, entity.temperatureBte.toLong())
        statement.bindLong(4, entity.temperatureIte.toLong())
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheTemperatureEntity_1 = object : EntityInsertAdapter<CacheTemperatureEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_temperature` (`cache_temperature_id`,`device_data_set_id`,`temperature_bte`,`temperature_ite`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheTemperatureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.temperatureBte.toLong())
        statement.bindLong(4, entity.temperatureIte.toLong())
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheTemperatureEntity_2 = object : EntityInsertAdapter<CacheTemperatureEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_temperature` (`cache_temperature_id`,`device_data_set_id`,`temperature_bte`,`temperature_ite`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheTemperatureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.temperatureBte.toLong())
        statement.bindLong(4, entity.temperatureIte.toLong())
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheTemperatureEntity = object : EntityDeleteOrUpdateAdapter<CacheTemperatureEntity>() {
      // Matches rows by key alone; the entity's other fields play no part, and an id with no row
      // deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `cache_temperature` WHERE `cache_temperature_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheTemperatureEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheTemperatureEntity = object : EntityDeleteOrUpdateAdapter<CacheTemperatureEntity>() {
      // Setting cache_temperature_id to the same id it is matched on keeps the key fixed while
      // every other column is overwritten.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_temperature` SET `cache_temperature_id` = ?,`device_data_set_id` = ?,`temperature_bte` = ?,`temperature_ite` = ?,`sequence_number` = ? WHERE `cache_temperature_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheTemperatureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.temperatureBte.toLong())
        statement.bindLong(4, entity.temperatureIte.toLong())
        statement.bindLong(5, entity.sequenceNumber.toLong())
        // The sixth placeholder is the WHERE key, the same id as the first.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * Inserts the whole list in one transaction and returns the new ids in list order; a single
   * clash aborts and rolls back the entire list.
   */
  public override suspend fun insertSuspend(objects: List<CacheTemperatureEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheTemperatureEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new row id, or -1 when the row was ignored, which is how Room reports an insert
   * that changed nothing.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheTemperatureEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheTemperatureEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE insert: a row with the same key is deleted and inserted again rather than
   * updated in place, and its id is returned.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheTemperatureEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the calling thread until the transaction ends; it runs the same SQL as insertSuspend.
   */
  public override fun insert(obj: CacheTemperatureEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheTemperatureEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheTemperatureEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheTemperatureEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheTemperatureEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheTemperatureEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheTemperatureEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by key inside one transaction. The count of removed rows is discarded, so
   * entities with no row pass silently.
   */
  public override fun delete(objects: List<CacheTemperatureEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheTemperatureEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns the rows changed: 1 when the key exists, 0 otherwise.
   */
  public override fun update(obj: CacheTemperatureEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheTemperatureEntity.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple runs the update once per argument and sums the changes. For example, three
   * entities of which one has no row give 2.
   */
  public override fun update(vararg obj: CacheTemperatureEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheTemperatureEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending form of the single update; it returns the same 0-or-1 count.
   */
  public override suspend fun updateSuspend(obj: CacheTemperatureEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheTemperatureEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Returns no type converters, since every column binds as a plain Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
