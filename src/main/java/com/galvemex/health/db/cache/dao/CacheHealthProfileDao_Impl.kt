/*
 * Implements the health profile cache DAO on Room through five statement adapters built once in
 * the constructor: a plain insert, an ignoring insert, a replacing insert, a delete by key and an
 * update of the full row. Blocking or suspending wrappers run each of them as a writable
 * transaction. Weight and height bind as doubles. Gender and date of birth are turned into text by
 * the DAO's own Converters, and become NULL wherever the converter returns null. The nullif on the
 * key lets an entity with id 0 get a key chosen by the database.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.profile.Gender
import java.time.LocalDate
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheHealthProfileDao_Impl(
  __db: RoomDatabase,
) : CacheHealthProfileDao() {
  /**
   * Database that supplies the connection and write transaction for each method.
   */
  private val __db: RoomDatabase

  /**
   * Converters instance that turns gender and LocalDate values into the text this table stores.
   */
  private val __converters: Converters = Converters()

  /**
   * ABORT adapter: a key conflict throws and nothing from the call is committed.
   */
  private val __insertAdapterOfCacheHealthProfileEntity: EntityInsertAdapter<CacheHealthProfileEntity>

  /**
   * IGNORE adapter: a conflicting row is skipped, and Room reports its id as -1.
   */
  private val __insertAdapterOfCacheHealthProfileEntity_1: EntityInsertAdapter<CacheHealthProfileEntity>

  /**
   * REPLACE adapter: a conflicting row is deleted and the new profile inserted whole.
   */
  private val __insertAdapterOfCacheHealthProfileEntity_2: EntityInsertAdapter<CacheHealthProfileEntity>

  /**
   * Deletes by primary key only; weight, height and the other fields are ignored.
   */
  private val __deleteAdapterOfCacheHealthProfileEntity: EntityDeleteOrUpdateAdapter<CacheHealthProfileEntity>

  /**
   * Rewrites all six columns of the row whose key equals the entity's id.
   */
  private val __updateAdapterOfCacheHealthProfileEntity: EntityDeleteOrUpdateAdapter<CacheHealthProfileEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheHealthProfileEntity = object : EntityInsertAdapter<CacheHealthProfileEntity>() {
      // nullif stores an id of 0 as NULL so the database picks the key. A nonzero id is used as
      // given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_health_profiles` (`cached_health_profile_id`,`device_data_set_id`,`weight`,`height`,`gender`,`date_of_birth`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHealthProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // Weight and height are bound as REAL values exactly as held, with no rounding or unit
        // change here.
        statement.bindDouble(3, entity.weight)
        statement.bindDouble(4, entity.height)
        // Whenever the converter returns null the column is bound as SQL NULL instead of text.
        val _tmp_5: String? = __converters.genderToString(entity.gender)
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
        // The date of birth follows the same rule: text from localDateToString, or NULL when that
        // returns null.
        val _tmp_6: String? = __converters.localDateToString(entity.dateOfBirth)
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_6)
        }
      }
    }
    // Same six bindings as the ABORT adapter; only the conflict clause differs.
    this.__insertAdapterOfCacheHealthProfileEntity_1 = object : EntityInsertAdapter<CacheHealthProfileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_health_profiles` (`cached_health_profile_id`,`device_data_set_id`,`weight`,`height`,`gender`,`date_of_birth`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHealthProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindDouble(3, entity.weight)
        statement.bindDouble(4, entity.height)
        val _tmp_5: String? = __converters.genderToString(entity.gender)
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
        val _tmp_6: String? = __converters.localDateToString(entity.dateOfBirth)
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_6)
        }
      }
    }
    // Same bindings again, under REPLACE.
    this.__insertAdapterOfCacheHealthProfileEntity_2 = object : EntityInsertAdapter<CacheHealthProfileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_health_profiles` (`cached_health_profile_id`,`device_data_set_id`,`weight`,`height`,`gender`,`date_of_birth`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHealthProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindDouble(3, entity.weight)
        statement.bindDouble(4, entity.height)
        val _tmp_5: String? = __converters.genderToString(entity.gender)
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
        val _tmp_6: String? = __converters.localDateToString(entity.dateOfBirth)
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_6)
        }
      }
    }
    this.__deleteAdapterOfCacheHealthProfileEntity = object : EntityDeleteOrUpdateAdapter<CacheHealthProfileEntity>() {
      // Matching on the key alone means an entity with id 0 that was never saved deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `cache_health_profiles` WHERE `cached_health_profile_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHealthProfileEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheHealthProfileEntity = object : EntityDeleteOrUpdateAdapter<CacheHealthProfileEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_health_profiles` SET `cached_health_profile_id` = ?,`device_data_set_id` = ?,`weight` = ?,`height` = ?,`gender` = ?,`date_of_birth` = ? WHERE `cached_health_profile_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheHealthProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindDouble(3, entity.weight)
        statement.bindDouble(4, entity.height)
        val _tmp_5: String? = __converters.genderToString(entity.gender)
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
        val _tmp_6: String? = __converters.localDateToString(entity.dateOfBirth)
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_6)
        }
        // Parameter 7 is the WHERE key and repeats parameter 1, so the key stays unchanged, and an
        // id with no row updates nothing.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Returns ids in list order; an empty list inserts nothing.
   */
  public override suspend fun insertSuspend(objects: List<CacheHealthProfileEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheHealthProfileEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheHealthProfileEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheHealthProfileEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE statement, so a conflicting row is deleted and reinserted, not updated in
   * place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheHealthProfileEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Runs on the calling thread inside a write transaction.
   */
  public override fun insert(obj: CacheHealthProfileEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheHealthProfileEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheHealthProfileEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheHealthProfileEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheHealthProfileEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheHealthProfileEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheHealthProfileEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Profiles whose id has no row are skipped without error.
   */
  public override fun delete(objects: List<CacheHealthProfileEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheHealthProfileEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 1 if a row with the entity's id existed, otherwise 0.
   */
  public override fun update(obj: CacheHealthProfileEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHealthProfileEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the changed rows over all given profiles; an empty vararg gives 0.
   */
  public override fun update(vararg obj: CacheHealthProfileEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHealthProfileEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending form of the single-row update, with the same 1-or-0 result.
   */
  public override suspend fun updateSuspend(obj: CacheHealthProfileEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheHealthProfileEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
