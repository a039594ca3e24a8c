/*
 * Reads and writes rows of the cache_ambient_time table for CacheAmbientTimeEntity objects through
 * the Room runtime. The init block builds five statement adapters once: three inserts that differ
 * only in their conflict clause (ABORT, IGNORE, REPLACE), a delete by key, and a full-row update
 * by key. Each public method picks one adapter and runs it against __db inside a write
 * transaction. The plain methods block the caller and the Suspend variants suspend. Apart from
 * __db and these adapters, no state is shared, and no type converters are needed.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheAmbientTimeDao_Impl(
  __db: RoomDatabase,
) : CacheAmbientTimeDao() {
  /**
   * Database that every method opens its write transaction on. It is set once in init from the
   * constructor argument and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Plain insert adapter. A constraint conflict aborts the statement and throws, and because the
   * call runs in a transaction, earlier rows of the same list are rolled back too.
   */
  private val __insertAdapterOfCacheAmbientTimeEntity: EntityInsertAdapter<CacheAmbientTimeEntity>

  /**
   * Insert adapter that skips a conflicting row instead of failing. It backs both insertOrIgnore
   * and insertOrIgnoreSuspend.
   */
  private val __insertAdapterOfCacheAmbientTimeEntity_1: EntityInsertAdapter<CacheAmbientTimeEntity>

  /**
   * Insert adapter that removes whatever row it conflicts with and then writes the new one. It
   * backs insertOrReplace and insertOrUpdateSuspend.
   */
  private val __insertAdapterOfCacheAmbientTimeEntity_2: EntityInsertAdapter<CacheAmbientTimeEntity>

  /**
   * Matches on cache_ambient_time_id alone, so only the entity's id matters for a delete.
   */
  private val __deleteAdapterOfCacheAmbientTimeEntity: EntityDeleteOrUpdateAdapter<CacheAmbientTimeEntity>

  /**
   * Rewrites every column of the row whose key equals the entity's id.
   */
  private val __updateAdapterOfCacheAmbientTimeEntity: EntityDeleteOrUpdateAdapter<CacheAmbientTimeEntity>
  /**
   * Adapters are created once here and reused by every call, so each method only binds values and
   * executes.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCacheAmbientTimeEntity = object : EntityInsertAdapter<CacheAmbientTimeEntity>() {
      // nullif(?, 0) sends an id of 0 as NULL, which leaves the key for the database to assign. A
      // nonzero id such as 42 is written as 42 and can collide with an existing row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheAmbientTimeEntity) {
        // Indices must follow the column order in the SQL above: 1 is the key, 2 the owning data
        // set, and 3 to 11 the remaining fields in the same order. Each value is widened with
        // toLong() before binding.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.speechInQuiet.toLong())
        statement.bindLong(4, entity.quiet.toLong())
        statement.bindLong(5, entity.speechInNoise.toLong())
        statement.bindLong(6, entity.noise.toLong())
        statement.bindLong(7, entity.reverberantSpeech.toLong())
        statement.bindLong(8, entity.inCar.toLong())
        statement.bindLong(9, entity.music.toLong())
        statement.bindLong(10, entity.inputLevel.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheAmbientTimeEntity_1 = object : EntityInsertAdapter<CacheAmbientTimeEntity>() {
      // Same column list and binding as the ABORT adapter, with only the conflict clause
      // differing, so a column change has to be made in all three insert adapters alike.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheAmbientTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.speechInQuiet.toLong())
        statement.bindLong(4, entity.quiet.toLong())
        statement.bindLong(5, entity.speechInNoise.toLong())
        statement.bindLong(6, entity.noise.toLong())
        statement.bindLong(7, entity.reverberantSpeech.toLong())
        statement.bindLong(8, entity.inCar.toLong())
        statement.bindLong(9, entity.music.toLong())
        statement.bindLong(10, entity.inputLevel.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheAmbientTimeEntity_2 = object : EntityInsertAdapter<CacheAmbientTimeEntity>() {
      // With REPLACE, a clash on the key or any unique index deletes the old row before the
      // insert, so the row written is always the new entity.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheAmbientTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.speechInQuiet.toLong())
        statement.bindLong(4, entity.quiet.toLong())
        statement.bindLong(5, entity.speechInNoise.toLong())
        statement.bindLong(6, entity.noise.toLong())
        statement.bindLong(7, entity.reverberantSpeech.toLong())
        statement.bindLong(8, entity.inCar.toLong())
        statement.bindLong(9, entity.music.toLong())
        statement.bindLong(10, entity.inputLevel.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheAmbientTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheAmbientTimeEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_ambient_time` WHERE `cache_ambient_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheAmbientTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheAmbientTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheAmbientTimeEntity>() {
      // The key is both assigned (parameter 1) and matched (parameter 12) from the same entity.id,
      // so this statement never moves a row to another key. OR ABORT turns a constraint conflict
      // into an exception.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_ambient_time` SET `cache_ambient_time_id` = ?,`device_data_set_id` = ?,`speech_in_quiet` = ?,`quiet` = ?,`speech_in_noise` = ?,`noise` = ?,`reverberant_speech` = ?,`in_car` = ?,`music` = ?,`input_level` = ?,`sequence_number` = ? WHERE `cache_ambient_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheAmbientTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.speechInQuiet.toLong())
        statement.bindLong(4, entity.quiet.toLong())
        statement.bindLong(5, entity.speechInNoise.toLong())
        statement.bindLong(6, entity.noise.toLong())
        statement.bindLong(7, entity.reverberantSpeech.toLong())
        statement.bindLong(8, entity.inCar.toLong())
        statement.bindLong(9, entity.music.toLong())
        statement.bindLong(10, entity.inputLevel.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * All rows go in one transaction, and the ids come back in list order. An empty list inserts
   * nothing and returns an empty list.
   */
  public override suspend fun insertSuspend(objects: List<CacheAmbientTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheAmbientTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new row id, or -1 when a conflict made SQLite skip the row.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: CacheAmbientTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Ids keep the order of the input, with -1 where a row was skipped. For example, [7, -1, 9]
   * means the middle entity clashed with an existing row.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheAmbientTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE insert, not an UPDATE. On a key conflict the old row is deleted and a new one
   * inserted, and the result is the row id.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheAmbientTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the caller until the write transaction ends. A constraint conflict surfaces as an
   * exception from this call.
   */
  public override fun insert(obj: CacheAmbientTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheAmbientTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheAmbientTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheAmbientTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheAmbientTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheAmbientTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheAmbientTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Each entity is deleted by its key. Entities whose id matches no row change nothing, and the
   * count of deleted rows is not returned.
   */
  public override fun delete(objects: List<CacheAmbientTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheAmbientTimeEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed: 1 when a row with entity.id exists, 0 when none does.
   */
  public override fun update(obj: CacheAmbientTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheAmbientTimeEntity.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple runs the update once per argument and sums the changes, all in one transaction.
   * Updating three entities of which one has no stored row yields 2.
   */
  public override fun update(vararg obj: CacheAmbientTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheAmbientTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheAmbientTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheAmbientTimeEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty because every column here is bound as a plain long, so no converter class has to be
     * supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
