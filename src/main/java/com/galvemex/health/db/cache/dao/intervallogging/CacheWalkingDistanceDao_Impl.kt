/*
 * Keeps the cache_walking_distance table, one row per walking-distance value of a device data set
 * with a sequence number. Five adapters are built once in the constructor and reused by every
 * call: abort, ignore and replace inserts, plus a delete and an update keyed on
 * cache_walking_distance_id. Each overriding method hands one adapter to performBlocking or
 * performSuspending with the shared database, passing false and true so the work runs in a writing
 * transaction. A batch therefore succeeds or fails as a unit. The suspending and blocking forms
 * share SQL and results.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheWalkingDistanceDao_Impl(
  __db: RoomDatabase,
) : CacheWalkingDistanceDao() {
  /**
   * Shared database from which each call takes a connection for its transaction.
   */
  private val __db: RoomDatabase

  /**
   * Default insert; a clash on the key raises an error and nothing from that call is kept.
   */
  private val __insertAdapterOfCacheWalkingDistanceEntity: EntityInsertAdapter<CacheWalkingDistanceEntity>

  /**
   * Insert that silently skips a row whose key already exists.
   */
  private val __insertAdapterOfCacheWalkingDistanceEntity_1: EntityInsertAdapter<CacheWalkingDistanceEntity>

  /**
   * Insert that first removes any row with the same key, then writes the new one.
   */
  private val __insertAdapterOfCacheWalkingDistanceEntity_2: EntityInsertAdapter<CacheWalkingDistanceEntity>

  private val __deleteAdapterOfCacheWalkingDistanceEntity: EntityDeleteOrUpdateAdapter<CacheWalkingDistanceEntity>

  private val __updateAdapterOfCacheWalkingDistanceEntity: EntityDeleteOrUpdateAdapter<CacheWalkingDistanceEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheWalkingDistanceEntity = object : EntityInsertAdapter<CacheWalkingDistanceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_walking_distance` (`cache_walking_distance_id`,`device_data_set_id`,`walking_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheWalkingDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // walkingDistance and sequenceNumber are passed through toLong because SQLiteStatement
        // binds integers only as Long.
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheWalkingDistanceEntity_1 = object : EntityInsertAdapter<CacheWalkingDistanceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_walking_distance` (`cache_walking_distance_id`,`device_data_set_id`,`walking_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheWalkingDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheWalkingDistanceEntity_2 = object : EntityInsertAdapter<CacheWalkingDistanceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_walking_distance` (`cache_walking_distance_id`,`device_data_set_id`,`walking_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheWalkingDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheWalkingDistanceEntity = object : EntityDeleteOrUpdateAdapter<CacheWalkingDistanceEntity>() {
      // Only the key is bound; entities whose id matches no row are skipped without error.
      protected override fun createQuery(): String = "DELETE FROM `cache_walking_distance` WHERE `cache_walking_distance_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheWalkingDistanceEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheWalkingDistanceEntity = object : EntityDeleteOrUpdateAdapter<CacheWalkingDistanceEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_walking_distance` SET `cache_walking_distance_id` = ?,`device_data_set_id` = ?,`walking_distance` = ?,`sequence_number` = ? WHERE `cache_walking_distance_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheWalkingDistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.sequenceNumber.toLong())
        // The fifth placeholder is the WHERE key, repeating the id bound first.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * The list is inserted in one transaction, and the ids come back in the same order as the input;
   * a clash anywhere rolls back all rows.
   */
  public override suspend fun insertSuspend(objects: List<CacheWalkingDistanceEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheWalkingDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Gives the inserted id, or -1 when an existing key made SQLite ignore the row.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheWalkingDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Batch ignore: each skipped entity yields -1 at its position in the returned list, while the
   * others get their new ids.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheWalkingDistanceEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing row with this key is removed and written again, and
   * the resulting id is returned.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheWalkingDistanceEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart of insertSuspend; the caller's thread waits for the commit.
   */
  public override fun insert(obj: CacheWalkingDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheWalkingDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheWalkingDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheWalkingDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Replaces or inserts one row and returns its id, waiting on the calling thread.
   */
  public override fun insertOrReplace(obj: CacheWalkingDistanceEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheWalkingDistanceEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheWalkingDistanceEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Each entity is deleted by its key within a single transaction; no count is returned.
   */
  public override fun delete(objects: List<CacheWalkingDistanceEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheWalkingDistanceEntity.handleMultiple(_connection, objects)
  }

  /**
   * Yields 1 if a row with the entity's id was updated and 0 if none exists.
   */
  public override fun update(obj: CacheWalkingDistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheWalkingDistanceEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the per-entity counts from handleMultiple. For example, passing four entities whose ids
   * all exist returns 4.
   */
  public override fun update(vararg obj: CacheWalkingDistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheWalkingDistanceEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending single update with the same 0-or-1 result.
   */
  public override suspend fun updateSuspend(obj: CacheWalkingDistanceEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheWalkingDistanceEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Reports an empty converter list, since all bound values are Longs.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
