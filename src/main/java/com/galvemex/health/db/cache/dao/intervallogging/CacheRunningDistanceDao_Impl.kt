/*
 * Implements CacheRunningDistanceDao for the cache_running_distance table, whose rows hold a key,
 * a data set id, a running distance and a sequence number. The initializer builds three insert
 * adapters that differ only in their conflict clause (abort, ignore, replace), plus a delete
 * adapter and an update adapter matched on cache_running_distance_id. Each public method runs one
 * adapter as a write inside a transaction, either blocking through performBlocking or suspending
 * through performSuspending.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheRunningDistanceDao_Impl(
  __db: RoomDatabase,
) : CacheRunningDistanceDao() {
  /**
   * Database passed to the constructor; all writes borrow its connections.
   */
  private val __db: RoomDatabase

  /**
   * Behind insert and insertSuspend: a conflict throws and the enclosing transaction rolls back,
   * so a list insert is all or nothing.
   */
  private val __insertAdapterOfCacheRunningDistanceEntity: EntityInsertAdapter<CacheRunningDistanceEntity>

  /**
   * Behind the insertOrIgnore methods; conflicting rows are left out and get id -1.
   */
  private val __insertAdapterOfCacheRunningDistanceEntity_1: EntityInsertAdapter<CacheRunningDistanceEntity>

  /**
   * Behind insertOrReplace and insertOrUpdateSuspend.
   */
  private val __insertAdapterOfCacheRunningDistanceEntity_2: EntityInsertAdapter<CacheRunningDistanceEntity>

  private val __deleteAdapterOfCacheRunningDistanceEntity: EntityDeleteOrUpdateAdapter<CacheRunningDistanceEntity>

  private val __updateAdapterOfCacheRunningDistanceEntity: EntityDeleteOrUpdateAdapter<CacheRunningDistanceEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheRunningDistanceEntity = object : EntityInsertAdapter<CacheRunningDistanceEntity>() {
      // An entity with id 0 gets NULL through nullif and a key from SQLite, while an entity with
      // id 8 keeps key 8.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      // Positions 1 to 4 line up with the column list; runningDistance and sequenceNumber go
      // through toLong for bindLong.
      protected override fun bind(statement: SQLiteStatement, entity: CacheRunningDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.runningDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheRunningDistanceEntity_1 = object : EntityInsertAdapter<CacheRunningDistanceEntity>() {
      // Same as the abort query apart from OR IGNORE.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheRunningDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.runningDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheRunningDistanceEntity_2 = object : EntityInsertAdapter<CacheRunningDistanceEntity>() {
      // OR REPLACE removes any row that clashes on a unique constraint before inserting, so
      // writing id 8 twice leaves one row holding the second entity's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheRunningDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.runningDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheRunningDistanceEntity = object : EntityDeleteOrUpdateAdapter<CacheRunningDistanceEntity>() {
      // Only the key is bound; a key that matches no row is not an error.
      protected override fun createQuery(): String = "DELETE FROM `cache_running_distance` WHERE `cache_running_distance_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheRunningDistanceEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheRunningDistanceEntity = object : EntityDeleteOrUpdateAdapter<CacheRunningDistanceEntity>() {
      // Five placeholders for four columns: the fifth repeats the id to find the row being
      // rewritten.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_running_distance` SET `cache_running_distance_id` = ?,`device_data_set_id` = ?,`running_distance` = ?,`sequence_number` = ? WHERE `cache_running_distance_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheRunningDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.runningDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
        // Position 5 gets the same id as position 1, so the key of an updated row stays the same.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Rows are written in list order in one transaction, and their ids come back in that order.
   */
  public override suspend fun insertSuspend(objects: List<CacheRunningDistanceEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheRunningDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheRunningDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheRunningDistanceEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the replace adapter, so an existing row is deleted and reinserted rather than modified.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheRunningDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the calling thread until the insert transaction has finished.
   */
  public override fun insert(obj: CacheRunningDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheRunningDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheRunningDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheRunningDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheRunningDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheRunningDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheRunningDistanceEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each listed entity by key in one transaction without reporting how many rows were
   * removed.
   */
  public override fun delete(objects: List<CacheRunningDistanceEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheRunningDistanceEntity.handleMultiple(_connection, objects)
  }

  /**
   * Yields 1 if the row with the entity's id was rewritten, else 0.
   */
  public override fun update(obj: CacheRunningDistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheRunningDistanceEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the per-entity counts; for ids 1, 2 and 99 where only 99 has no row, the result is 2.
   */
  public override fun update(vararg obj: CacheRunningDistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheRunningDistanceEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending form of the single-entity update, with the same 0 or 1 result.
   */
  public override suspend fun updateSuspend(obj: CacheRunningDistanceEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheRunningDistanceEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * No converter classes are needed, because every bound value is a plain integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
