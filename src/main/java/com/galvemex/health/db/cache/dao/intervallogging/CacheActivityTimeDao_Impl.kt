/*
 * Implements CacheActivityTimeDao for cache_activity_time, where each row attaches a sequence
 * number and seven activity and position values to a device data set. init prepares three insert
 * adapters that differ only in conflict handling, plus one delete and one update adapter, all
 * keyed on cache_activity_time_id. The public methods choose an adapter and run it in a write
 * transaction, either blocking the caller or suspending. The ten columns are bound by position, so
 * the column list in each query and the bind order below must move together.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import kotlin.reflect.KClass

/**
 * Keeps only the database handle and the adapters; nothing changes after construction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheActivityTimeDao_Impl(
  __db: RoomDatabase,
) : CacheActivityTimeDao() {
  private val __db: RoomDatabase

  /**
   * Used by insert and insertSuspend; a clash on cache_activity_time_id or any other constraint
   * raises an exception and undoes the call.
   */
  private val __insertAdapterOfCacheActivityTimeEntity: EntityInsertAdapter<CacheActivityTimeEntity>

  /**
   * Used by the insertOrIgnore forms; rows that clash are left out, and their slot in the result
   * holds -1.
   */
  private val __insertAdapterOfCacheActivityTimeEntity_1: EntityInsertAdapter<CacheActivityTimeEntity>

  /**
   * Used by insertOrReplace and insertOrUpdateSuspend; a clashing row is deleted and the new one
   * written in its place.
   */
  private val __insertAdapterOfCacheActivityTimeEntity_2: EntityInsertAdapter<CacheActivityTimeEntity>

  private val __deleteAdapterOfCacheActivityTimeEntity: EntityDeleteOrUpdateAdapter<CacheActivityTimeEntity>

  private val __updateAdapterOfCacheActivityTimeEntity: EntityDeleteOrUpdateAdapter<CacheActivityTimeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheActivityTimeEntity = object : EntityInsertAdapter<CacheActivityTimeEntity>() {
      // nullif(?, 0) on the id means an entity with id 0 receives a database-chosen id, which the
      // insert methods return; a nonzero id is kept.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_activity_time` (`cache_activity_time_id`,`device_data_set_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Index 1 is the id and index 2 the data set link; indexes 3 to 9 follow the query's order
      // from no_activity to upright_position, and 10 is sequence_number.
      protected override fun bind(statement: SQLiteStatement, entity: CacheActivityTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.noActivity.toLong())
        statement.bindLong(4, entity.lowActivity.toLong())
        statement.bindLong(5, entity.mediumActivity.toLong())
        statement.bindLong(6, entity.highActivity.toLong())
        statement.bindLong(7, entity.offBodyDetection.toLong())
        statement.bindLong(8, entity.recumbentPosition.toLong())
        statement.bindLong(9, entity.uprightPosition.toLong())
        statement.bindLong(10, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheActivityTimeEntity_1 = object : EntityInsertAdapter<CacheActivityTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_activity_time` (`cache_activity_time_id`,`device_data_set_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheActivityTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.noActivity.toLong())
        statement.bindLong(4, entity.lowActivity.toLong())
        statement.bindLong(5, entity.mediumActivity.toLong())
        statement.bindLong(6, entity.highActivity.toLong())
        statement.bindLong(7, entity.offBodyDetection.toLong())
        statement.bindLong(8, entity.recumbentPosition.toLong())
        statement.bindLong(9, entity.uprightPosition.toLong())
        statement.bindLong(10, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheActivityTimeEntity_2 = object : EntityInsertAdapter<CacheActivityTimeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_activity_time` (`cache_activity_time_id`,`device_data_set_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheActivityTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.noActivity.toLong())
        statement.bindLong(4, entity.lowActivity.toLong())
        statement.bindLong(5, entity.mediumActivity.toLong())
        statement.bindLong(6, entity.highActivity.toLong())
        statement.bindLong(7, entity.offBodyDetection.toLong())
        statement.bindLong(8, entity.recumbentPosition.toLong())
        statement.bindLong(9, entity.uprightPosition.toLong())
        statement.bindLong(10, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheActivityTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheActivityTimeEntity>() {
      // Only cache_activity_time_id identifies the row to remove; a missing id deletes nothing and
      // raises no error.
      protected override fun createQuery(): String = "DELETE FROM `cache_activity_time` WHERE `cache_activity_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheActivityTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheActivityTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheActivityTimeEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_activity_time` SET `cache_activity_time_id` = ?,`device_data_set_id` = ?,`no_activity` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`off_body_detection` = ?,`recumbent_position` = ?,`upright_position` = ?,`sequence_number` = ? WHERE `cache_activity_time_id` = ?"

      // Same ten binds as the inserts, plus the id again at index 11 for WHERE; since SET writes
      // the same id, the key never moves.
      protected override fun bind(statement: SQLiteStatement, entity: CacheActivityTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.noActivity.toLong())
        statement.bindLong(4, entity.lowActivity.toLong())
        statement.bindLong(5, entity.mediumActivity.toLong())
        statement.bindLong(6, entity.highActivity.toLong())
        statement.bindLong(7, entity.offBodyDetection.toLong())
        statement.bindLong(8, entity.recumbentPosition.toLong())
        statement.bindLong(9, entity.uprightPosition.toLong())
        statement.bindLong(10, entity.sequenceNumber.toLong())
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Inserts the whole list in one suspending transaction and returns the ids in input order; if
   * one row fails under ABORT, the exception rolls back the rows already written.
   */
  public override suspend fun insertSuspend(objects: List<CacheActivityTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheActivityTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns -1 instead of throwing when the row clashes under IGNORE.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheActivityTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheActivityTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The only suspending form of the REPLACE insert; it takes a single entity.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheActivityTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Runs on and blocks the calling thread until the transaction ends.
   */
  public override fun insert(obj: CacheActivityTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheActivityTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheActivityTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns per-row ids in order, with -1 for each row that IGNORE dropped; e.g. three rows where
   * the second clashes give [id, -1, id].
   */
  public override fun insertOrIgnore(objects: List<CacheActivityTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheActivityTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Each row replaces any clashing stored row; the returned ids belong to the newly written rows.
   */
  public override fun insertOrReplace(objects: List<CacheActivityTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheActivityTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes row by row by id inside one transaction and returns nothing, so callers cannot see how
   * many rows existed.
   */
  public override fun delete(objects: List<CacheActivityTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheActivityTimeEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 0 if no row has the entity's id, otherwise 1.
   */
  public override fun update(obj: CacheActivityTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheActivityTimeEntity.handle(_connection, obj)
    _result
  }

  /**
   * The vararg array goes to handleMultiple as is; the sum counts only rows that existed.
   */
  public override fun update(vararg obj: CacheActivityTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheActivityTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspends rather than blocks, with the same 0 or 1 result as the blocking single update.
   */
  public override suspend fun updateSuspend(obj: CacheActivityTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheActivityTimeEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty: every column here is a number bound with bindLong, so no converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
