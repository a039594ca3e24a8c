/*
 * Keeps the cache_usage_period_boot_time table, one row per time value of a device data set with a
 * sequence number. The constructor creates five adapters: inserts that abort, ignore or replace on
 * a key clash, and a delete and an update that match on cache_usage_period_boot_time_id. Every
 * overriding method runs exactly one adapter inside performBlocking or performSuspending, with
 * false and true, so each call is a writing transaction. List calls are therefore all-or-nothing.
 * Unlike the other columns, time is bound without conversion.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheUsagePeriodBootTimeDao_Impl(
  __db: RoomDatabase,
) : CacheUsagePeriodBootTimeDao() {
  /**
   * Database whose connections every method borrows for the span of one transaction.
   */
  private val __db: RoomDatabase

  /**
   * Insert that fails with an error when the key already exists, undoing the whole call.
   */
  private val __insertAdapterOfCacheUsagePeriodBootTimeEntity: EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>

  /**
   * Insert that leaves an existing row untouched and reports the skip as -1.
   */
  private val __insertAdapterOfCacheUsagePeriodBootTimeEntity_1: EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>

  /**
   * Insert that deletes a row with the same key before writing, so the stored row fully matches
   * the argument.
   */
  private val __insertAdapterOfCacheUsagePeriodBootTimeEntity_2: EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>

  private val __deleteAdapterOfCacheUsagePeriodBootTimeEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodBootTimeEntity>

  private val __updateAdapterOfCacheUsagePeriodBootTimeEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodBootTimeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheUsagePeriodBootTimeEntity = object : EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_usage_period_boot_time` (`cache_usage_period_boot_time_id`,`device_data_set_id`,`time`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodBootTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // time is bound as is because it is already a Long; only sequenceNumber needs toLong.
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodBootTimeEntity_1 = object : EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_usage_period_boot_time` (`cache_usage_period_boot_time_id`,`device_data_set_id`,`time`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodBootTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodBootTimeEntity_2 = object : EntityInsertAdapter<CacheUsagePeriodBootTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_usage_period_boot_time` (`cache_usage_period_boot_time_id`,`device_data_set_id`,`time`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodBootTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheUsagePeriodBootTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodBootTimeEntity>() {
      // Removes by key only; an unknown id matches no row and causes no error.
      protected override fun createQuery(): String = "DELETE FROM `cache_usage_period_boot_time` WHERE `cache_usage_period_boot_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodBootTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheUsagePeriodBootTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodBootTimeEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_usage_period_boot_time` SET `cache_usage_period_boot_time_id` = ?,`device_data_set_id` = ?,`time` = ?,`sequence_number` = ? WHERE `cache_usage_period_boot_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodBootTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.sequenceNumber.toLong())
        // The fifth placeholder fills the WHERE clause with the same id as the first.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Inserts all rows in one transaction and returns their ids in input order; a clash aborts the
   * lot.
   */
  public override suspend fun insertSuspend(objects: List<CacheUsagePeriodBootTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheUsagePeriodBootTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new id, or -1 when a row with this key already existed and the insert was ignored.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheUsagePeriodBootTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Per-element result of the ignore insert: -1 marks each skipped entity, and the others get
   * their new ids.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheUsagePeriodBootTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Performs a REPLACE, not an in-place update: any old row with this key is deleted, the new row
   * is written, and its id is returned.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheUsagePeriodBootTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Same insert as insertSuspend, but the calling thread waits for it to commit.
   */
  public override fun insert(obj: CacheUsagePeriodBootTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheUsagePeriodBootTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheUsagePeriodBootTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheUsagePeriodBootTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking replace of one row; it returns the id the row ends up with.
   */
  public override fun insertOrReplace(obj: CacheUsagePeriodBootTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheUsagePeriodBootTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodBootTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each given entity by key in one transaction and discards how many rows went.
   */
  public override fun delete(objects: List<CacheUsagePeriodBootTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheUsagePeriodBootTimeEntity.handleMultiple(_connection, objects)
  }

  /**
   * Counts the changed rows: 1 for an existing key, 0 when no row has the entity's id.
   */
  public override fun update(obj: CacheUsagePeriodBootTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheUsagePeriodBootTimeEntity.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple updates each argument in turn and adds up the changes. For example, two
   * entities, one of them unknown, return 1.
   */
  public override fun update(vararg obj: CacheUsagePeriodBootTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheUsagePeriodBootTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending single update, returning the same count as the blocking form.
   */
  public override suspend fun updateSuspend(obj: CacheUsagePeriodBootTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheUsagePeriodBootTimeEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * No type converters are listed, since the time, ids and sequence number all bind directly as
     * Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
