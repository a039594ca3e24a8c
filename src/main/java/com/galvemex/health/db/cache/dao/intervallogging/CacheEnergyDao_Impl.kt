/*
 * Persists CacheEnergyEntity objects in the cache_energy table through the Room runtime. One set
 * of statement adapters, built in init, serves every call. The three inserts share a column list
 * and differ only in ABORT, IGNORE or REPLACE, while delete and update address rows by
 * cache_energy_id. Every method wraps its single adapter call in a write transaction on __db,
 * either blocking or suspending.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheEnergyDao_Impl(
  __db: RoomDatabase,
) : CacheEnergyDao() {
  /**
   * Target database for every write transaction opened below. It is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Inserts that throw on a constraint conflict, which rolls back the surrounding transaction,
   * including earlier rows of a list.
   */
  private val __insertAdapterOfCacheEnergyEntity: EntityInsertAdapter<CacheEnergyEntity>

  /**
   * Inserts that silently drop a row that would break a constraint.
   */
  private val __insertAdapterOfCacheEnergyEntity_1: EntityInsertAdapter<CacheEnergyEntity>

  /**
   * Inserts that delete the conflicting row first, so the stored row ends up equal to the entity
   * passed in.
   */
  private val __insertAdapterOfCacheEnergyEntity_2: EntityInsertAdapter<CacheEnergyEntity>

  /**
   * Binds only the id. A delete therefore ignores every other field of the entity.
   */
  private val __deleteAdapterOfCacheEnergyEntity: EntityDeleteOrUpdateAdapter<CacheEnergyEntity>

  /**
   * Full-row update that rewrites all seven columns of the row with the entity's id.
   */
  private val __updateAdapterOfCacheEnergyEntity: EntityDeleteOrUpdateAdapter<CacheEnergyEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheEnergyEntity = object : EntityInsertAdapter<CacheEnergyEntity>() {
      // An id of 0 is turned into NULL by nullif, so a new entity created with id 0 gets its key
      // from the database. Any other id is stored unchanged.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_energy` (`cache_energy_id`,`device_data_set_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Parameter 1 is the key and 2 the owning data set, and 3 to 7 follow the column list in
      // order, each widened with toLong().
      protected override fun bind(statement: SQLiteStatement, entity: CacheEnergyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.normal.toLong())
        statement.bindLong(4, entity.resting.toLong())
        statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
        statement.bindLong(6, entity.exerciseMinutesManual.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheEnergyEntity_1 = object : EntityInsertAdapter<CacheEnergyEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_energy` (`cache_energy_id`,`device_data_set_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEnergyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.normal.toLong())
        statement.bindLong(4, entity.resting.toLong())
        statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
        statement.bindLong(6, entity.exerciseMinutesManual.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheEnergyEntity_2 = object : EntityInsertAdapter<CacheEnergyEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_energy` (`cache_energy_id`,`device_data_set_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEnergyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.normal.toLong())
        statement.bindLong(4, entity.resting.toLong())
        statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
        statement.bindLong(6, entity.exerciseMinutesManual.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheEnergyEntity = object : EntityDeleteOrUpdateAdapter<CacheEnergyEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_energy` WHERE `cache_energy_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEnergyEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheEnergyEntity = object : EntityDeleteOrUpdateAdapter<CacheEnergyEntity>() {
      // The id is bound twice, as the new key (1) and as the WHERE match (8), so the key of an
      // existing row stays the same.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_energy` SET `cache_energy_id` = ?,`device_data_set_id` = ?,`normal` = ?,`resting` = ?,`exercise_minutes_automatic` = ?,`exercise_minutes_manual` = ?,`sequence_number` = ? WHERE `cache_energy_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEnergyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.normal.toLong())
        statement.bindLong(4, entity.resting.toLong())
        statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
        statement.bindLong(6, entity.exerciseMinutesManual.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
        // Repeats entity.id for the WHERE clause. Without it the eighth parameter would stay
        // unbound and the statement would match no row.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * The list is inserted inside one transaction, and the ids returned are in the order of the
   * input list.
   */
  public override suspend fun insertSuspend(objects: List<CacheEnergyEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheEnergyEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Result is the new row id, or -1 when the insert was ignored because of a conflict.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheEnergyEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Skipped entities show up as -1 at their position, for example [3, -1] when the second entity
   * clashes.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheEnergyEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing row with the same key is removed and written anew
   * rather than updated column by column.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheEnergyEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insert(obj: CacheEnergyEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheEnergyEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheEnergyEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheEnergyEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking form of the REPLACE insert. It returns the row id of the freshly written row.
   */
  public override fun insertOrReplace(obj: CacheEnergyEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheEnergyEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheEnergyEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Each entity is deleted by key in one transaction. Missing ids are not an error, and no count
   * is returned.
   */
  public override fun delete(objects: List<CacheEnergyEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheEnergyEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 when a row with the entity's id was changed, or 0 when no such row exists.
   */
  public override fun update(obj: CacheEnergyEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheEnergyEntity.handle(_connection, obj)
    _result
  }

  /**
   * The count is summed across all arguments, so updating five entities of which two are missing
   * returns 3.
   */
  public override fun update(vararg obj: CacheEnergyEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheEnergyEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheEnergyEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheEnergyEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * No converters are listed, since all values in this class are bound as integers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
