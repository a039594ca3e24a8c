/*
 * Implements CacheStreamingTimeDao for cache_streaming_time, whose rows hold eight per-source
 * streaming times and a sequence number for one device data set. When the object is built, it
 * prepares five adapters: inserts that abort, ignore or replace on conflict, and a delete and an
 * update selected by cache_streaming_time_id. Each public method hands one adapter to
 * performBlocking or performSuspending, which runs it as a write inside a transaction, and passes
 * back the new ids or the count of changed rows.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheStreamingTimeDao_Impl(
  __db: RoomDatabase,
) : CacheStreamingTimeDao() {
  /**
   * Database that supplies connections and transactions; assigned once in the initializer.
   */
  private val __db: RoomDatabase

  /**
   * Backs insert and insertSuspend: a constraint conflict throws and rolls back the surrounding
   * transaction, so none of a list's rows remain.
   */
  private val __insertAdapterOfCacheStreamingTimeEntity: EntityInsertAdapter<CacheStreamingTimeEntity>

  /**
   * Backs the insertOrIgnore methods; a conflicting row is skipped and reported with id -1.
   */
  private val __insertAdapterOfCacheStreamingTimeEntity_1: EntityInsertAdapter<CacheStreamingTimeEntity>

  /**
   * Backs insertOrReplace and insertOrUpdateSuspend; an existing clashing row is deleted before
   * the insert.
   */
  private val __insertAdapterOfCacheStreamingTimeEntity_2: EntityInsertAdapter<CacheStreamingTimeEntity>

  /**
   * Binds only the key of each entity.
   */
  private val __deleteAdapterOfCacheStreamingTimeEntity: EntityDeleteOrUpdateAdapter<CacheStreamingTimeEntity>

  /**
   * Rewrites all eleven columns of the row found by its key.
   */
  private val __updateAdapterOfCacheStreamingTimeEntity: EntityDeleteOrUpdateAdapter<CacheStreamingTimeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheStreamingTimeEntity = object : EntityInsertAdapter<CacheStreamingTimeEntity>() {
      // Eleven columns and eleven placeholders. The first goes through nullif, so an entity with
      // id 0 gets a key from SQLite, while id 20 is written as 20.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // The eight streaming times take positions 3 to 10 in column-list order, and sequenceNumber
      // takes 11. Each value is bound as a Long via toLong.
      protected override fun bind(statement: SQLiteStatement, entity: CacheStreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2Dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheStreamingTimeEntity_1 = object : EntityInsertAdapter<CacheStreamingTimeEntity>() {
      // Same columns as the abort query; only OR IGNORE differs.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Must keep the binding order of the abort adapter, because both use one column list.
      protected override fun bind(statement: SQLiteStatement, entity: CacheStreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2Dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__insertAdapterOfCacheStreamingTimeEntity_2 = object : EntityInsertAdapter<CacheStreamingTimeEntity>() {
      // OR REPLACE makes a second write of id 20 replace the row with key 20 instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds like the other two insert adapters; a column added to the table needs a placeholder
      // and a bind in all three.
      protected override fun bind(statement: SQLiteStatement, entity: CacheStreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2Dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
    this.__deleteAdapterOfCacheStreamingTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheStreamingTimeEntity>() {
      // Only the key is compared; unknown ids delete nothing.
      protected override fun createQuery(): String = "DELETE FROM `cache_streaming_time` WHERE `cache_streaming_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheStreamingTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheStreamingTimeEntity = object : EntityDeleteOrUpdateAdapter<CacheStreamingTimeEntity>() {
      // Twelve placeholders: eleven SET values, then the key for the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_streaming_time` SET `cache_streaming_time_id` = ?,`device_data_set_id` = ?,`media_streamer` = ?,`ble_audio_broadcast` = ?,`bt_a2dp` = ?,`bt_hfp_phone` = ?,`bt_hfp_voice_assistance` = ?,`roger_school` = ?,`roger_adult` = ?,`airstream_mic` = ?,`sequence_number` = ? WHERE `cache_streaming_time_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheStreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2Dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindLong(11, entity.sequenceNumber.toLong())
        // Position 12 repeats entity.id, the value already given to position 1, so the updated row
        // keeps its key.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * The list goes in within one transaction, and its ids are returned in list order.
   */
  public override suspend fun insertSuspend(objects: List<CacheStreamingTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheStreamingTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheStreamingTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheStreamingTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Goes through the replace adapter: an existing row is removed and the entity written anew, not
   * updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheStreamingTimeEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the caller until the insert transaction is done.
   */
  public override fun insert(obj: CacheStreamingTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheStreamingTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheStreamingTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheStreamingTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheStreamingTimeEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheStreamingTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheStreamingTimeEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each listed entity by key in one transaction; how many rows were removed is not passed
   * back.
   */
  public override fun delete(objects: List<CacheStreamingTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheStreamingTimeEntity.handleMultiple(_connection, objects)
  }

  /**
   * The result is 1 when a row with the entity's id was rewritten and 0 otherwise.
   */
  public override fun update(obj: CacheStreamingTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStreamingTimeEntity.handle(_connection, obj)
    _result
  }

  /**
   * Adds up the per-entity counts; updating ids 4, 5 and 6 when only 4 and 6 exist returns 2.
   */
  public override fun update(vararg obj: CacheStreamingTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStreamingTimeEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending single-entity update with the same 0 or 1 result.
   */
  public override suspend fun updateSuspend(obj: CacheStreamingTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheStreamingTimeEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty, since every bound value is an integer and no converter is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
