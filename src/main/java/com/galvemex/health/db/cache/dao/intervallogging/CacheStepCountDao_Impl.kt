/*
 * Implements CacheStepCountDao for cache_step_count rows. Each row holds low, medium and high
 * activity counts and a sequence number for one device data set. Five statement adapters are
 * created once, when the object is built, and then reused: three inserts that abort, ignore or
 * replace on conflict, and a delete and an update located by cache_step_count_id. Each public
 * method wraps one adapter call in a write transaction, blocking or suspending, and returns the
 * ids or the changed-row count the adapter reports.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheStepCountDao_Impl(
  __db: RoomDatabase,
) : CacheStepCountDao() {
  /**
   * Source of connections and transactions for all methods; fixed at construction.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert and insertSuspend; on a conflict the statement fails and the transaction around
   * it is rolled back.
   */
  private val __insertAdapterOfCacheStepCountEntity: EntityInsertAdapter<CacheStepCountEntity>

  /**
   * Used by the insertOrIgnore methods; a row that would violate a constraint is dropped and
   * reported with id -1.
   */
  private val __insertAdapterOfCacheStepCountEntity_1: EntityInsertAdapter<CacheStepCountEntity>

  /**
   * Used by insertOrReplace and insertOrUpdateSuspend; a clashing row is deleted before the new
   * one goes in.
   */
  private val __insertAdapterOfCacheStepCountEntity_2: EntityInsertAdapter<CacheStepCountEntity>

  private val __deleteAdapterOfCacheStepCountEntity: EntityDeleteOrUpdateAdapter<CacheStepCountEntity>

  private val __updateAdapterOfCacheStepCountEntity: EntityDeleteOrUpdateAdapter<CacheStepCountEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheStepCountEntity = object : EntityInsertAdapter<CacheStepCountEntity>() {
      // Six columns and six placeholders; the key placeholder goes through nullif, so an id of 0
      // leaves the choice of key to SQLite.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // The three activity counts take positions 3, 4 and 5 in low, medium, high order, matching
      // the column list. Swapping two of these binds would store counts in the wrong columns
      // without any error.
      protected override fun bind(statement: SQLiteStatement, entity: CacheStepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.lowActivity.toLong())
        statement.bindLong(4, entity.mediumActivity.toLong())
        statement.bindLong(5, entity.highActivity.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheStepCountEntity_1 = object : EntityInsertAdapter<CacheStepCountEntity>() {
      // Same statement, with OR IGNORE as the conflict clause.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Bound exactly like the abort adapter; the three insert adapters must be changed together.
      protected override fun bind(statement: SQLiteStatement, entity: CacheStepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.lowActivity.toLong())
        statement.bindLong(4, entity.mediumActivity.toLong())
        statement.bindLong(5, entity.highActivity.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheStepCountEntity_2 = object : EntityInsertAdapter<CacheStepCountEntity>() {
      // With OR REPLACE, inserting an entity with id 3 when row 3 exists deletes that row first
      // and stores the new counts under key 3.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheStepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.lowActivity.toLong())
        statement.bindLong(4, entity.mediumActivity.toLong())
        statement.bindLong(5, entity.highActivity.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheStepCountEntity = object : EntityDeleteOrUpdateAdapter<CacheStepCountEntity>() {
      // Matches on the key alone; an id with no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `cache_step_count` WHERE `cache_step_count_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheStepCountEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheStepCountEntity = object : EntityDeleteOrUpdateAdapter<CacheStepCountEntity>() {
      // The first six placeholders set the columns, including the key itself, and the seventh is
      // the WHERE key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_step_count` SET `cache_step_count_id` = ?,`device_data_set_id` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`sequence_number` = ? WHERE `cache_step_count_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheStepCountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.lowActivity.toLong())
        statement.bindLong(4, entity.mediumActivity.toLong())
        statement.bindLong(5, entity.highActivity.toLong())
        statement.bindLong(6, entity.sequenceNumber.toLong())
        // Gets entity.id, as position 1 does, so an update never moves a row to another key.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, and the result lists the new ids in input
   * order.
   */
  public override suspend fun insertSuspend(objects: List<CacheStepCountEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheStepCountEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheStepCountEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheStepCountEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the replace adapter, so an existing row is removed and a new one written, not altered in
   * place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheStepCountEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart: the caller's thread waits until the transaction ends.
   */
  public override fun insert(obj: CacheStepCountEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheStepCountEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheStepCountEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheStepCountEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheStepCountEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheStepCountEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStepCountEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Removes each listed entity by key inside one transaction and returns nothing.
   */
  public override fun delete(objects: List<CacheStepCountEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheStepCountEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 when the row with the entity's id was rewritten and 0 when there is none.
   */
  public override fun update(obj: CacheStepCountEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStepCountEntity.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple totals the changed rows, so two existing entities plus one missing entity give
   * 2.
   */
  public override fun update(vararg obj: CacheStepCountEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStepCountEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheStepCountEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStepCountEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty, because every bound value is an integer and no converter is used.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
