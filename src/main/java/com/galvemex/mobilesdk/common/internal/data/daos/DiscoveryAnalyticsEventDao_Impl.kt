/*
 * Stores and reads discovery analytics events in the analytics_discovery_event table of a Room
 * database. Each method prepares one SQL statement on a connection, binds its arguments, steps it
 * and closes it in a finally block. UUIDs are written as text and Instants as longs through one
 * shared Converters instance, and read back through the same instance, so inserted and read column
 * formats match. Every write runs inside a transaction, while getAllEvents reads outside one.
 */
package com.galvemex.mobilesdk.common.internal.`data`.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.mobilesdk.common.internal.`data`.Converters
import com.galvemex.mobilesdk.common.internal.`data`.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.services.connection.`internal`.DiscoveryAnalyticsEvent
import java.time.Instant
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Runs every statement on the given RoomDatabase. The insert adapter is built once in init and
 * reused for every insert.
 */
@Suppress("ktlint")
internal class DiscoveryAnalyticsEventDao_Impl(
  __db: RoomDatabase,
) : DiscoveryAnalyticsEventDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfDiscoveryAnalyticsEventEntity: EntityInsertAdapter<DiscoveryAnalyticsEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDiscoveryAnalyticsEventEntity = object : EntityInsertAdapter<DiscoveryAnalyticsEventEntity>() {
      // INSERT OR ABORT makes a conflicting row fail the statement with an error instead of
      // replacing the existing row. nullif(?, 0) stores an id of 0 as NULL so the database assigns
      // the id: an entity with id 0 gets a new id, while one with id 42 is inserted as 42.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `analytics_discovery_event` (`id`,`deviceContextId`,`deviceBluetoothId`,`type`,`startDate`,`endDate`,`failureReason`,`failureReasonDescription`,`appPairingId`,`appSessionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Binds in the column order of the query above. The device UUIDs and the failure texts bind
      // NULL when absent. The two dates and the pairing and session ids go through !!, so their
      // converters must return a non-null value.
      protected override fun bind(statement: SQLiteStatement, entity: DiscoveryAnalyticsEventEntity) {
        statement.bindLong(1, entity.id)
        __converters.fromUUID(entity.deviceContextId)?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
        __converters.fromUUID(entity.deviceBluetoothId)?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
        // The enum constant's name is stored, and getAllEvents turns it back with valueOf.
        statement.bindText(4, entity.type.name)
        statement.bindLong(5, __converters.fromInstant(entity.startDate)!!)
        statement.bindLong(6, __converters.fromInstant(entity.endDate)!!)
        entity.failureReason?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
        entity.failureReasonDescription?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
        statement.bindText(9, __converters.fromUUID(entity.appPairingId)!!)
        statement.bindText(10, __converters.fromUUID(entity.appSessionId)!!)
      }
    }
  }

  /**
   * Each vararg entity becomes one row, written inside a transaction, and one id is returned per
   * entity.
   */
  public override suspend fun insert(vararg event: DiscoveryAnalyticsEventEntity): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscoveryAnalyticsEventEntity.insertAndReturnIdsList(_connection, event)
  }

  /**
   * Runs the interface's own deleteSafe body, with ids and the delete callback, inside one
   * transaction so all its deletes commit or roll back together.
   */
  public override suspend fun deleteSafe(ids: List<Long>, delete: suspend (List<Long>) -> Unit) {
    performInTransactionSuspending(__db) {
      super@DiscoveryAnalyticsEventDao_Impl.deleteSafe(ids, delete)
    }
  }

  public override suspend fun getAllEvents(): List<DiscoveryAnalyticsEventEntity> {
    val _sql: String = "SELECT * FROM analytics_discovery_event"
    // Read-only and outside a transaction. There is no ORDER BY, so the rows come back in whatever
    // order the database returns them.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before stepping. A missing column throws
        // here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceContextId: Int = getColumnIndexOrThrow(_stmt, "deviceContextId")
        val _columnIndexOfDeviceBluetoothId: Int = getColumnIndexOrThrow(_stmt, "deviceBluetoothId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfFailureReason: Int = getColumnIndexOrThrow(_stmt, "failureReason")
        val _columnIndexOfFailureReasonDescription: Int = getColumnIndexOrThrow(_stmt, "failureReasonDescription")
        val _columnIndexOfAppPairingId: Int = getColumnIndexOrThrow(_stmt, "appPairingId")
        val _columnIndexOfAppSessionId: Int = getColumnIndexOrThrow(_stmt, "appSessionId")
        val _result: MutableList<DiscoveryAnalyticsEventEntity> = mutableListOf()
        // Nullable columns are checked with isNull first. For the non-null ones, a converter
        // returning null ends the read with error(). A stored type name that is not a Type
        // constant makes valueOf throw.
        while (_stmt.step()) {
          _result.add(DiscoveryAnalyticsEventEntity(
            _stmt.getLong(_columnIndexOfId),
            __converters.toUUID(if (_stmt.isNull(_columnIndexOfDeviceContextId)) null else _stmt.getText(_columnIndexOfDeviceContextId)),
            __converters.toUUID(if (_stmt.isNull(_columnIndexOfDeviceBluetoothId)) null else _stmt.getText(_columnIndexOfDeviceBluetoothId)),
            DiscoveryAnalyticsEvent.Type.valueOf(_stmt.getText(_columnIndexOfType)),
            __converters.toInstant(_stmt.getLong(_columnIndexOfStartDate)) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
            __converters.toInstant(_stmt.getLong(_columnIndexOfEndDate)) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
            if (_stmt.isNull(_columnIndexOfFailureReason)) null else _stmt.getText(_columnIndexOfFailureReason),
            if (_stmt.isNull(_columnIndexOfFailureReasonDescription)) null else _stmt.getText(_columnIndexOfFailureReasonDescription),
            __converters.toUUID(_stmt.getText(_columnIndexOfAppPairingId)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
            __converters.toUUID(_stmt.getText(_columnIndexOfAppSessionId)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
          ))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows matching all three values and returns how many went. For example, it returns
   * 3 when three rows of that type share the pairing and session id.
   */
  public override suspend fun deleteEventsBy(type: DiscoveryAnalyticsEvent.Type, appPairingId: UUID, appSessionId: UUID): Int {
    val _sql: String = "DELETE FROM analytics_discovery_event WHERE appSessionId = ? AND appPairingId = ? AND type = ?"
    return performInTransactionSuspending(__db) {
      performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Bound in placeholder order: session id, pairing id, then type name.
          _stmt.bindText(1, __converters.fromUUID(appSessionId)!!)
          _stmt.bindText(2, __converters.fromUUID(appPairingId)!!)
          _stmt.bindText(3, type.name)
          _stmt.step()
          // Counts the rows changed by the statement just stepped on this connection.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override suspend fun deleteUnsafe(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM analytics_discovery_event WHERE id IN (")
    // Adds one comma-separated ? per id. For example, ids [4, 7, 9] give IN (?,?,?), which the
    // loop below binds from index 1 in list order.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOlderThan(timestamp: Instant): Int {
    // Strict less-than, so a row whose startDate equals the timestamp is kept. Both sides are
    // compared as the longs that fromInstant produces.
    val _sql: String = "DELETE FROM analytics_discovery_event WHERE startDate < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, __converters.fromInstant(timestamp)!!)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because this class creates its own Converters in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
