/*
 * Stores, replaces, updates and deletes rows of the cache_usage_period_exercise_minutes table on
 * behalf of CacheUsagePeriodExerciseMinutesDao. The init block builds five adapters, each holding
 * fixed SQL and a bind step that maps the entity's seven fields onto numbered parameters. Every
 * public method opens a writable transaction on the RoomDatabase, hands the connection to one
 * adapter and returns that adapter's ids or row counts. The method name chooses the conflict
 * policy (abort, ignore, replace) and whether the caller blocks or suspends.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import kotlin.reflect.KClass

/**
 * Concrete DAO for the exercise-minutes cache. It holds only the database and the adapters, all
 * set once in init.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheUsagePeriodExerciseMinutesDao_Impl(
  __db: RoomDatabase,
) : CacheUsagePeriodExerciseMinutesDao() {
  /**
   * Source of the connections used by every method below.
   */
  private val __db: RoomDatabase

  /**
   * Insert whose conflicts abort the statement and surface as an exception to the caller.
   */
  private val __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity: EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>

  /**
   * Insert that silently skips a row violating a constraint.
   */
  private val __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1: EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>

  /**
   * Insert that removes any conflicting row before writing the new one.
   */
  private val __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_2: EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>

  /**
   * Removes rows by primary key alone.
   */
  private val __deleteAdapterOfCacheUsagePeriodExerciseMinutesEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>

  /**
   * Overwrites all seven columns of the row matched by id.
   */
  private val __updateAdapterOfCacheUsagePeriodExerciseMinutesEntity: EntityDeleteOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>
  /**
   * Adapters are created once here and reused. Only the bound values vary per call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCacheUsagePeriodExerciseMinutesEntity = object : EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so the table picks the key. An unsaved entity with
      // id 0 therefore gets a new id, while a non-zero id is kept as given and aborts the insert
      // if it is already taken.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodExerciseMinutesEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // The four minute counters and sequenceNumber are converted with toLong() for bindLong. id
        // and deviceDataSetId are bound directly, which means they are Long already.
        statement.bindLong(3, entity.moderateManual.toLong())
        statement.bindLong(4, entity.moderateAutomatic.toLong())
        statement.bindLong(5, entity.vigorousManual.toLong())
        statement.bindLong(6, entity.vigorousAutomatic.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1 = object : EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>() {
      // Identical binding to the abort adapter. With OR IGNORE a conflicting row is skipped rather
      // than failing, and -1 comes back as its id.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodExerciseMinutesEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.moderateManual.toLong())
        statement.bindLong(4, entity.moderateAutomatic.toLong())
        statement.bindLong(5, entity.vigorousManual.toLong())
        statement.bindLong(6, entity.vigorousAutomatic.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_2 = object : EntityInsertAdapter<CacheUsagePeriodExerciseMinutesEntity>() {
      // With OR REPLACE the existing row that conflicts is deleted first and the new values are
      // inserted. An entity carrying an existing id thus replaces that row in full.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodExerciseMinutesEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.moderateManual.toLong())
        statement.bindLong(4, entity.moderateAutomatic.toLong())
        statement.bindLong(5, entity.vigorousManual.toLong())
        statement.bindLong(6, entity.vigorousAutomatic.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheUsagePeriodExerciseMinutesEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>() {
      // Only the id takes part, so a non-matching id deletes nothing and is not an error.
      protected override fun createQuery(): String = "DELETE FROM `cache_usage_period_exercise_minutes` WHERE `cache_usage_period_exercise_minutes_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodExerciseMinutesEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheUsagePeriodExerciseMinutesEntity = object : EntityDeleteOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>() {
      // OR ABORT makes any constraint violation fail the statement instead of leaving a partial
      // change.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_usage_period_exercise_minutes` SET `cache_usage_period_exercise_minutes_id` = ?,`device_data_set_id` = ?,`moderate_manual` = ?,`moderate_automatic` = ?,`vigorous_manual` = ?,`vigorous_automatic` = ?,`sequence_number` = ? WHERE `cache_usage_period_exercise_minutes_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheUsagePeriodExerciseMinutesEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.moderateManual.toLong())
        statement.bindLong(4, entity.moderateAutomatic.toLong())
        statement.bindLong(5, entity.vigorousManual.toLong())
        statement.bindLong(6, entity.vigorousAutomatic.toLong())
        statement.bindLong(7, entity.sequenceNumber.toLong())
        // Parameter 8 repeats the id for the WHERE clause. Parameter 1 writes the same value back,
        // so the key never changes, and an id with no row updates 0 rows.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * All objects are inserted in one transaction. If one aborts, the earlier inserts of the same
   * call are rolled back. Ids are returned in list order.
   */
  public override suspend fun insertSuspend(objects: List<CacheUsagePeriodExerciseMinutesEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Suspending single insert. Returns the key chosen or kept for obj.
   */
  public override suspend fun insertSuspend(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Yields the inserted row id, or -1 if the conflict policy ignored the row.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Each entity is tried on its own. Skipped ones get -1 in the returned list at their position.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheUsagePeriodExerciseMinutesEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Goes through the OR REPLACE adapter. An existing conflicting row is replaced with obj's values
   * instead of being edited column by column.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks until the transaction commits and returns the row id.
   */
  public override fun insert(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list insert. One aborting entity undoes the whole call.
   */
  public override fun insert(objects: List<CacheUsagePeriodExerciseMinutesEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking ignore-on-conflict insert that returns -1 for a skipped row.
   */
  public override fun insertOrIgnore(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheUsagePeriodExerciseMinutesEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking replace insert that returns the id of the newly written row.
   */
  public override fun insertOrReplace(obj: CacheUsagePeriodExerciseMinutesEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheUsagePeriodExerciseMinutesEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes all entities by id in one transaction. The number of deleted rows is not passed back.
   */
  public override fun delete(objects: List<CacheUsagePeriodExerciseMinutesEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheUsagePeriodExerciseMinutesEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: CacheUsagePeriodExerciseMinutesEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // The result is the row count from handle: 1 if obj.id matched a row, 0 if it did not.
    _result += __updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: CacheUsagePeriodExerciseMinutesEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // handleMultiple adds up the changed rows. Passing three entities of which one has no stored
    // row gives 2.
    _result += __updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheUsagePeriodExerciseMinutesEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // Suspending form of the single update. It likewise returns 0 or 1.
    _result += __updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Returns an empty list, since all values are written through bindLong with no converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
