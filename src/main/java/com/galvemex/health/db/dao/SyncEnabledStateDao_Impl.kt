/*
 * Implements SyncEnabledStateDao and its base DAO against the sync_enabled_state table through the
 * given RoomDatabase. Writes go through five adapters built in init: insert with abort, ignore or
 * replace, delete by id, and update by id. Each adapter converts changed_at to text with the
 * shared Converters instance and the sync state to its enum name. Reads prepare their SQL on each
 * call, bind arguments in placeholder order, turn each row back into a SyncEnabledStateEntity with
 * the reverse conversions, and close the statement in finally. One read is exposed as a Flow that
 * reruns when the table changes.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class SyncEnabledStateDao_Impl(
  __db: RoomDatabase,
) : SyncEnabledStateDao() {
  private val __db: RoomDatabase

  /**
   * A single Converters instance, shared by every adapter and query, maps Instant to text and
   * back.
   */
  private val __converters: Converters = Converters()

  /**
   * ABORT-on-conflict insert adapter; the _1 and _2 adapters are the same but use IGNORE and
   * REPLACE.
   */
  private val __insertAdapterOfSyncEnabledStateEntity: EntityInsertAdapter<SyncEnabledStateEntity>

  private val __insertAdapterOfSyncEnabledStateEntity_1: EntityInsertAdapter<SyncEnabledStateEntity>

  private val __insertAdapterOfSyncEnabledStateEntity_2: EntityInsertAdapter<SyncEnabledStateEntity>

  private val __deleteAdapterOfSyncEnabledStateEntity: EntityDeleteOrUpdateAdapter<SyncEnabledStateEntity>

  private val __updateAdapterOfSyncEnabledStateEntity: EntityDeleteOrUpdateAdapter<SyncEnabledStateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncEnabledStateEntity = object : EntityInsertAdapter<SyncEnabledStateEntity>() {
      // A zero id is sent as NULL through nullif, so SQLite can assign the key for a new row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `sync_enabled_state` (`id`,`changed_at`,`sync_state`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEnabledStateEntity) {
        statement.bindLong(1, entity.id)
        // changed_at is stored as the text from instantToString, and the column gets NULL if the
        // converter returns null.
        val _tmp_2: String? = __converters.instantToString(entity.changedAt)
        if (_tmp_2 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_2)
        }
        // The sync state is stored as its enum name, DISABLED or ENABLED.
        statement.bindText(3, __SyncEnabledState_enumToString(entity.syncState))
      }
    }
    this.__insertAdapterOfSyncEnabledStateEntity_1 = object : EntityInsertAdapter<SyncEnabledStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `sync_enabled_state` (`id`,`changed_at`,`sync_state`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEnabledStateEntity) {
        statement.bindLong(1, entity.id)
        val _tmp_2: String? = __converters.instantToString(entity.changedAt)
        if (_tmp_2 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_2)
        }
        statement.bindText(3, __SyncEnabledState_enumToString(entity.syncState))
      }
    }
    this.__insertAdapterOfSyncEnabledStateEntity_2 = object : EntityInsertAdapter<SyncEnabledStateEntity>() {
      // OR REPLACE deletes a row that conflicts on a unique key before inserting this one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_enabled_state` (`id`,`changed_at`,`sync_state`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEnabledStateEntity) {
        statement.bindLong(1, entity.id)
        val _tmp_2: String? = __converters.instantToString(entity.changedAt)
        if (_tmp_2 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_2)
        }
        statement.bindText(3, __SyncEnabledState_enumToString(entity.syncState))
      }
    }
    this.__deleteAdapterOfSyncEnabledStateEntity = object : EntityDeleteOrUpdateAdapter<SyncEnabledStateEntity>() {
      // Only the id is bound, so the rest of the entity is ignored.
      protected override fun createQuery(): String = "DELETE FROM `sync_enabled_state` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEnabledStateEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // Rewrites all three columns of the row whose id matches the entity's id.
    this.__updateAdapterOfSyncEnabledStateEntity = object : EntityDeleteOrUpdateAdapter<SyncEnabledStateEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `sync_enabled_state` SET `id` = ?,`changed_at` = ?,`sync_state` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncEnabledStateEntity) {
        statement.bindLong(1, entity.id)
        val _tmp_2: String? = __converters.instantToString(entity.changedAt)
        if (_tmp_2 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_2)
        }
        statement.bindText(3, __SyncEnabledState_enumToString(entity.syncState))
        // The id is bound again for the WHERE clause, after the three SET values.
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Uses a writable connection inside a transaction, so if one row of the list fails under ABORT,
   * the whole list is rolled back.
   */
  public override suspend fun insertSuspend(objects: List<SyncEnabledStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: SyncEnabledStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: SyncEnabledStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<SyncEnabledStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so a conflicting row is replaced rather than updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: SyncEnabledStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking forms run the same adapters on the calling thread.
   */
  public override fun insert(obj: SyncEnabledStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<SyncEnabledStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The IGNORE variants skip conflicting rows instead of throwing.
   */
  public override fun insertOrIgnore(obj: SyncEnabledStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<SyncEnabledStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: SyncEnabledStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<SyncEnabledStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSyncEnabledStateEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The deleted-row count from handleMultiple is discarded.
   */
  public override fun delete(objects: List<SyncEnabledStateEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfSyncEnabledStateEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns 0 when no row has the entity's id.
   */
  public override fun update(obj: SyncEnabledStateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSyncEnabledStateEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: SyncEnabledStateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSyncEnabledStateEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: SyncEnabledStateEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSyncEnabledStateEntity.handle(_connection, obj)
    _result
  }

  /**
   * Reads on a read-only connection without a transaction. The row with the greatest changed_at
   * text wins, and an empty table gives null.
   */
  public override suspend fun getCurrentSyncEnabledState(): SyncEnabledStateEntity? {
    val _sql: String = "SELECT * FROM sync_enabled_state ORDER BY changed_at DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Column positions are resolved by name once, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChangedAt: Int = getColumnIndexOrThrow(_stmt, "changed_at")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _result: SyncEnabledStateEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChangedAt_text: String?
          if (_stmt.isNull(_columnIndexOfChangedAt)) {
            _tmpChangedAt_text = null
          } else {
            _tmpChangedAt_text = _stmt.getText(_columnIndexOfChangedAt)
          }
          // If the stored text is NULL or the converter yields null, error throws
          // IllegalStateException and the read fails.
          val _tmpChangedAt: Instant = __converters.stringToInstant(_tmpChangedAt_text)
              ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          // An unexpected sync_state text throws from the string-to-enum mapping below.
          val _tmpSyncState: SyncEnabledState = __SyncEnabledState_stringToEnum(_stmt.getText(_columnIndexOfSyncState))
          _result = SyncEnabledStateEntity(_tmpId,_tmpChangedAt,_tmpSyncState)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * createFlow watches sync_enabled_state and reruns this query whenever that table is written.
   * Each run emits the newest entity, or null when the table is empty.
   */
  public override fun getCurrentSyncEnabledStateFlow(): Flow<SyncEnabledStateEntity?> {
    val _sql: String = "SELECT * FROM sync_enabled_state ORDER BY changed_at DESC LIMIT 1"
    // The false flag runs each rerun without a transaction, and the table list decides what
    // triggers a rerun.
    return createFlow(__db, false, arrayOf("sync_enabled_state")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChangedAt: Int = getColumnIndexOrThrow(_stmt, "changed_at")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _result: SyncEnabledStateEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChangedAt_text: String?
          if (_stmt.isNull(_columnIndexOfChangedAt)) {
            _tmpChangedAt_text = null
          } else {
            _tmpChangedAt_text = _stmt.getText(_columnIndexOfChangedAt)
          }
          // Uses the same conversions as getCurrentSyncEnabledState, and a failure here ends the
          // flow with the exception.
          val _tmpChangedAt: Instant = __converters.stringToInstant(_tmpChangedAt_text)
              ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpSyncState: SyncEnabledState = __SyncEnabledState_stringToEnum(_stmt.getText(_columnIndexOfSyncState))
          _result = SyncEnabledStateEntity(_tmpId,_tmpChangedAt,_tmpSyncState)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Example: changes at 08:00 ENABLED, 10:00 DISABLED and 12:00 ENABLED, with start 09:00 and end
   * 11:00. The first SELECT yields 10:00, and the inner SELECT yields 08:00 as the state in force
   * at 09:00, so the result is 08:00 then 10:00. The range part has strict bounds, so a change
   * exactly at start is returned by the inner SELECT and one exactly at end is left out.
   */
  public override suspend fun getSyncEnabledStatesWithin(start: Instant, end: Instant): List<SyncEnabledStateEntity> {
    // Comparisons and ordering use the stored changed_at text, so they follow the order of the
    // strings that instantToString produces.
    val _sql: String = "SELECT * FROM sync_enabled_state WHERE changed_at > ? AND changed_at < ? UNION SELECT * FROM (SELECT * FROM sync_enabled_state WHERE changed_at <= ? ORDER BY changed_at DESC LIMIT 1) ORDER BY changed_at ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // start fills both the first and the third placeholder, because the query uses it twice.
        val _tmpArg0: String? = __converters.instantToString(start)
        if (_tmpArg0 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg0)
        }
        _argIndex++
        val _tmpArg1: String? = __converters.instantToString(end)
        if (_tmpArg1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg1)
        }
        _argIndex++
        val _tmpArg2: String? = __converters.instantToString(start)
        if (_tmpArg2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg2)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChangedAt: Int = getColumnIndexOrThrow(_stmt, "changed_at")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _result: MutableList<SyncEnabledStateEntity> = mutableListOf()
        // The list is empty when there is no change before start and none in the range.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChangedAt_text: String?
          if (_stmt.isNull(_columnIndexOfChangedAt)) {
            _tmpChangedAt_text = null
          } else {
            _tmpChangedAt_text = _stmt.getText(_columnIndexOfChangedAt)
          }
          val _tmpChangedAt: Instant = __converters.stringToInstant(_tmpChangedAt_text)
              ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpSyncState: SyncEnabledState = __SyncEnabledState_stringToEnum(_stmt.getText(_columnIndexOfSyncState))
          _result.add(SyncEnabledStateEntity(_tmpId,_tmpChangedAt,_tmpSyncState))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always yields one row, and the 0 fallback covers a step that returns no row.
   */
  public override suspend fun getSyncEnabledStateCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_enabled_state"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is an exhaustive when, so a new SyncEnabledState constant will not compile until it gets
   * a branch here.
   */
  private fun __SyncEnabledState_enumToString(_value: SyncEnabledState): String = when (_value) {
    SyncEnabledState.DISABLED -> "DISABLED"
    SyncEnabledState.ENABLED -> "ENABLED"
  }

  /**
   * Reverse mapping of stored text. Any text other than the two names throws
   * IllegalArgumentException, which fails the whole read that hit it.
   */
  private fun __SyncEnabledState_stringToEnum(_value: String): SyncEnabledState = when (_value) {
    "DISABLED" -> SyncEnabledState.DISABLED
    "ENABLED" -> SyncEnabledState.ENABLED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * No converter has to be supplied from outside, because Converters is constructed directly in
     * a field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
