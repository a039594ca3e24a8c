/*
 * Room implementation of ConnectionAnalyticsEventDao over the analytics_connection_event table.
 * Inserts go through an insert adapter that binds each entity field to one numbered parameter.
 * Converters turns UUIDs, event types, instants and custom attributes into text or longs and back.
 * Reads map rows to entities by column name, and getAllEvents pairs each event with its app state
 * from analytics_app_state in memory. All work runs through performSuspending on the database;
 * deleteSafe and getAllEvents also run inside a transaction.
 */
package com.galvemex.mobilesdk.common.internal.`data`.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galvemex.mobilesdk.common.internal.`data`.Converters
import com.galvemex.mobilesdk.common.internal.`data`.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.`data`.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.`data`.selects.ConnectionAnalyticsEventSelect
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Takes the database at construction and runs every statement through it.
 */
@Suppress("ktlint")
internal class ConnectionAnalyticsEventDao_Impl(
  __db: RoomDatabase,
) : ConnectionAnalyticsEventDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance serves every field conversion in both directions.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and reused for every insert.
   */
  private val __insertAdapterOfConnectionAnalyticsEventEntity: EntityInsertAdapter<ConnectionAnalyticsEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfConnectionAnalyticsEventEntity = object : EntityInsertAdapter<ConnectionAnalyticsEventEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so the database can assign the key; any other id
      // is inserted as given. OR ABORT aborts the statement on a constraint conflict.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `analytics_connection_event` (`id`,`deviceContextId`,`type`,`origin`,`startDate`,`endDate`,`status`,`failureReason`,`failureReasonDescription`,`failureReasonDescriptionExt`,`rssi`,`appStateId`,`appPairingId`,`appSessionId`,`customAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes start at 1 and follow the column order in createQuery. The !! on
      // converted required fields throws NullPointerException if a converter returns null.
      protected override fun bind(statement: SQLiteStatement, entity: ConnectionAnalyticsEventEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, __converters.fromUUID(entity.deviceContextId)!!)
        statement.bindText(3, __converters.fromEventType(entity.type)!!)
        statement.bindText(4, __converters.fromEventOrigin(entity.origin)!!)
        statement.bindLong(5, __converters.fromInstant(entity.startDate)!!)
        statement.bindLong(6, __converters.fromInstant(entity.endDate)!!)
        statement.bindText(7, __converters.fromEventStatus(entity.status)!!)
        // Nullable fields bind NULL when absent, e.g. an event without rssi stores NULL as
        // parameter 11.
        entity.failureReason?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
        entity.failureReasonDescription?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.failureReasonDescriptionExt?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
        entity.rssi?.let { statement.bindDouble(11, it) } ?: statement.bindNull(11)
        statement.bindLong(12, entity.appStateId)
        statement.bindText(13, __converters.fromUUID(entity.appPairingId)!!)
        statement.bindText(14, __converters.fromUUID(entity.appSessionId)!!)
        // Binds NULL whenever the converter returns null, not only when the field itself is null.
        __converters.fromCustomAttributes(entity.customAttributes)?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
      }
    }
  }

  /**
   * Runs as a write in a transaction and returns one new row id per event, in argument order.
   */
  public override suspend fun insert(vararg event: ConnectionAnalyticsEventEntity): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfConnectionAnalyticsEventEntity.insertAndReturnIdsList(_connection, event)
  }

  /**
   * Wraps the interface's default deleteSafe in one transaction, so a failure in any batch rolls
   * back the earlier ones. For example, 2000 ids run as batches of 900, 900 and 200.
   */
  public override suspend fun deleteSafe(ids: List<Long>, delete: suspend (List<Long>) -> Unit) {
    performInTransactionSuspending(__db) {
      super@ConnectionAnalyticsEventDao_Impl.deleteSafe(ids, delete)
    }
  }

  /**
   * Reads every event on a read-only connection, without a transaction.
   */
  public override suspend fun getAll(): List<ConnectionAnalyticsEventEntity> =
      performSuspending(__db, true, false) { _connection -> readEvents(_connection) }

  /**
   * Events and app states are read in one transaction, so both come from the same database state.
   */
  public override suspend fun getAllEvents(): List<ConnectionAnalyticsEventSelect> =
      performInTransactionSuspending(__db) {
        performSuspending(__db, true, false) { _connection ->
          val _appStates: Map<Long, AnalyticsAppStateEntity> = readAppStates(_connection)
          // Drops events whose appStateId has no row in analytics_app_state, so the result can be
          // shorter than getAll().
          readEvents(_connection).mapNotNull { event ->
            _appStates[event.appStateId]?.let { ConnectionAnalyticsEventSelect(event, it) }
          }
        }
      }

  /**
   * Binds the whole list in a single statement with one placeholder per id, e.g. three ids give IN
   * (?,?,?).
   */
  public override suspend fun deleteUnsafe(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM analytics_connection_event WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the ids bind from index 1 in list order.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        // Closes the statement even if binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes events whose converted start value is strictly less than that of timestamp, and
   * returns how many rows were removed.
   */
  public override suspend fun deleteOlderThan(timestamp: Instant): Int {
    val _sql: String = "DELETE FROM analytics_connection_event WHERE startDate < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, __converters.fromInstant(timestamp)!!)
        _stmt.step()
        // Read after the step and before close, so the count belongs to this DELETE.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps every row of the table to an entity, in the order SQLite returns them.
   */
  private fun readEvents(_connection: SQLiteConnection): List<ConnectionAnalyticsEventEntity> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM analytics_connection_event")
    try {
      // Looks up each column index by name once, and _c[i] follows this list's order, so the list
      // must match the constructor arguments below. A missing column throws.
      val _c = listOf("id", "deviceContextId", "type", "origin", "startDate", "endDate", "status", "failureReason",
          "failureReasonDescription", "failureReasonDescriptionExt", "rssi", "appStateId", "appPairingId", "appSessionId",
          "customAttributes").map { getColumnIndexOrThrow(_stmt, it) }
      val _result: MutableList<ConnectionAnalyticsEventEntity> = mutableListOf()
      while (_stmt.step()) {
        // Treats an SQL NULL as a null string.
        fun text(i: Int): String? = if (_stmt.isNull(_c[i])) null else _stmt.getText(_c[i])
        // If a converter returns null for a required column, the whole read fails with
        // IllegalStateException.
        _result.add(ConnectionAnalyticsEventEntity(
          _stmt.getLong(_c[0]),
          __converters.toUUID(text(1)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
          __converters.toEventType(text(2)) ?: error("Expected NON-NULL EventType, but it was NULL."),
          __converters.toEventOrigin(text(3)) ?: error("Expected NON-NULL EventOrigin, but it was NULL."),
          __converters.toInstant(_stmt.getLong(_c[4])) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
          __converters.toInstant(_stmt.getLong(_c[5])) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
          __converters.toEventStatus(text(6)) ?: error("Expected NON-NULL EventStatus, but it was NULL."),
          text(7),
          text(8),
          text(9),
          if (_stmt.isNull(_c[10])) null else _stmt.getDouble(_c[10]),
          _stmt.getLong(_c[11]),
          __converters.toUUID(text(12)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
          __converters.toUUID(text(13)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
          __converters.toCustomAttributes(text(14)),
        ))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keys each app state by its id so each event is matched with one lookup; a duplicate id keeps
   * the last row read.
   */
  private fun readAppStates(_connection: SQLiteConnection): Map<Long, AnalyticsAppStateEntity> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM analytics_app_state")
    try {
      val _c = listOf("id", "isAppInForeground", "isBluetoothTurnedOn", "isBluetoothPermissionAllowed",
          "locationServicePermission").map { getColumnIndexOrThrow(_stmt, it) }
      val _result: MutableMap<Long, AnalyticsAppStateEntity> = mutableMapOf()
      while (_stmt.step()) {
        val _id = _stmt.getLong(_c[0])
        // The three flag columns are integers read as true for any nonzero value. The permission
        // text must convert to a non-null value, or the read fails.
        _result[_id] = AnalyticsAppStateEntity(
          _id,
          _stmt.getLong(_c[1]) != 0L,
          _stmt.getLong(_c[2]) != 0L,
          _stmt.getLong(_c[3]) != 0L,
          __converters.toLocationServicePermission(_stmt.getText(_c[4])) ?: error("Expected NON-NULL LocationServicePermission, but it was NULL."),
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty, because this DAO builds its own Converters and needs no converter instances supplied
     * to it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
