/*
 * Writes rows of the cache_usage_period_double_tap_stats table for
 * CacheUsagePeriodDoubleTapStatsDao through five statement adapters that the constructor builds
 * once. Each adapter pairs fixed SQL text with a bind method that copies entity fields into the
 * numbered parameters in column order, so the order in bind must follow the column list. The
 * public methods differ in two ways: which adapter they use (abort, ignore or replace on conflict,
 * delete, or update), and whether they block the calling thread or suspend. Every one of them runs
 * inside a writable transaction on the shared RoomDatabase.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import kotlin.reflect.KClass

/**
 * Implements the abstract DAO over the given database. All fields are assigned once in init and
 * never change afterwards.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheUsagePeriodDoubleTapStatsDao_Impl(
  __db: RoomDatabase,
) : CacheUsagePeriodDoubleTapStatsDao() {
  /**
   * The database from which each method borrows a connection through performBlocking or
   * performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Plain insert. A constraint conflict aborts the statement and the call ends with an exception.
   */
  private val __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity: EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>

  /**
   * Insert that drops a conflicting row instead of failing.
   */
  private val __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1: EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>

  /**
   * Insert that deletes a conflicting row and then writes the new one.
   */
  private val __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_2: EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>

  /**
   * Deletes by primary key. No other entity field is read.
   */
  private val __deleteAdapterOfCacheUsagePeriodDoubleTapStatsEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodDoubleTapStatsEntity>

  /**
   * Rewrites every column of the row whose key equals the entity's id.
   */
  private val __updateAdapterOfCacheUsagePeriodDoubleTapStatsEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodDoubleTapStatsEntity>
  /**
   * Each adapter is created once here. Its SQL never changes, and only the bound values differ
   * from one entity to the next.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity = object : EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>() {
      // The first parameter passes through nullif(?, 0), so an id of 0 is sent as NULL and the
      // table assigns a new key. Any other id is stored as given. For example, id 0 gets a fresh
      // key back from insertAndReturnId, while id 42 is written as row 42 or aborts if that key
      // already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_usage_period_double_tap_stats` (`cache_usage_period_double_tap_stats_id`,`device_data_set_id`,`count`,`accumulated_latency`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodDoubleTapStatsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // count goes through toLong() because bindLong accepts only Long. id, deviceDataSetId and
        // accumulatedLatency are passed unconverted, so they are already Long.
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.accumulatedLatency)
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1 = object : EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>() {
      // Uses the same columns and binding as the abort adapter. Under OR IGNORE an existing
      // conflicting row stays untouched, the new row is discarded, and its returned id is -1.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_usage_period_double_tap_stats` (`cache_usage_period_double_tap_stats_id`,`device_data_set_id`,`count`,`accumulated_latency`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodDoubleTapStatsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.accumulatedLatency)
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_2 = object : EntityInsertAdapter<CacheUsagePeriodDoubleTapStatsEntity>() {
      // Under OR REPLACE, a row that conflicts on the key or on a unique constraint is deleted
      // before the new row is inserted. Passing an existing id therefore overwrites that row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_usage_period_double_tap_stats` (`cache_usage_period_double_tap_stats_id`,`device_data_set_id`,`count`,`accumulated_latency`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodDoubleTapStatsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.accumulatedLatency)
        statement.bindLong(5, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheUsagePeriodDoubleTapStatsEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodDoubleTapStatsEntity>() {
      // Only the id is bound, so an entity whose id matches no row deletes nothing and raises no
      // error.
      protected override fun createQuery(): String = "DELETE FROM `cache_usage_period_double_tap_stats` WHERE `cache_usage_period_double_tap_stats_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodDoubleTapStatsEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheUsagePeriodDoubleTapStatsEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodDoubleTapStatsEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_usage_period_double_tap_stats` SET `cache_usage_period_double_tap_stats_id` = ?,`device_data_set_id` = ?,`count` = ?,`accumulated_latency` = ?,`sequence_number` = ? WHERE `cache_usage_period_double_tap_stats_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodDoubleTapStatsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.accumulatedLatency)
        statement.bindLong(5, entity.sequenceNumber.toLong())
        // The id is bound twice: once as the value in SET and once in WHERE to find the row. The
        // key therefore keeps its value, and an unknown id updates zero rows.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * The whole list goes in as one transaction, so a row that aborts rolls back the rows written
   * before it. Returned ids follow the list order.
   */
  public override suspend fun insertSuspend(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Suspending single insert with the same all-or-nothing transaction as the blocking insert.
   */
  public override suspend fun insertSuspend(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new row id, or -1 when a conflict caused the row to be ignored.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns one id per entity in input order. Ignored entities show up as -1 and do not stop the
   * others.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the replace adapter. On a conflict the old row is removed and a new row is written with
   * every value taken from obj.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the caller until the transaction commits, then returns the new row id.
   */
  public override fun insert(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking form of insertOrUpdateSuspend, using the same replace adapter.
   */
  public override fun insertOrReplace(obj: CacheUsagePeriodDoubleTapStatsEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodDoubleTapStatsEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id in a single transaction. The count of removed rows from
   * handleMultiple is discarded.
   */
  public override fun delete(objects: List<CacheUsagePeriodDoubleTapStatsEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheUsagePeriodDoubleTapStatsEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: CacheUsagePeriodDoubleTapStatsEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // The total starts at 0 and takes the single result from handle. That is 1 when a row with
    // obj.id exists and 0 otherwise.
    _result += __updateAdapterOfCacheUsagePeriodDoubleTapStatsEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: CacheUsagePeriodDoubleTapStatsEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // handleMultiple sums the changed-row counts. Updating ids 1, 2 and 99 when only 1 and 2 exist
    // returns 2.
    _result += __updateAdapterOfCacheUsagePeriodDoubleTapStatsEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheUsagePeriodDoubleTapStatsEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // Suspending single update with the same 0-or-1 result.
    _result += __updateAdapterOfCacheUsagePeriodDoubleTapStatsEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Reports no converter classes, since every column here is bound with bindLong.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
