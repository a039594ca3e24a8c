/*
 * Stores, reads and deletes pairing analytics events in the analytics_pairing_event table through
 * a Room database. On the way in, Converters turns UUIDs, Instants, EventStatus values and UUID
 * lists into text or integer column values, and on the way out it turns them back. Inserts go
 * through one insert adapter built in init that binds ten placeholders per entity, and reads
 * rebuild a full entity from every row. Deletes can select rows by an id list or by a start-date
 * cutoff, and deleteSafe runs the interface's default body inside a transaction. Each database
 * call is a suspend function that runs its SQL on a connection handed out by performSuspending or
 * performInTransactionSuspending.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.mobilesdk.common.internal.data.Converters
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity
import com.galvemex.mobilesdk.services.connection.internal.EventStatus

import java.time.Instant
import java.util.UUID

import kotlin.reflect.KClass

@Suppress("ktlint")
internal class PairingAnalyticsEventDao_Impl(
  __db: RoomDatabase,
) : PairingAnalyticsEventDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance is shared by the insert binding, the row mapping and the cutoff
   * binding, so all of them encode each type the same way.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfPairingAnalyticsEventEntity:
      EntityInsertAdapter<PairingAnalyticsEventEntity>
  init {
    this.__db = __db
    // The adapter is built once here and reused for every insert, so the SQL text and the binding
    // logic stay fixed for the life of this DAO.
    this.__insertAdapterOfPairingAnalyticsEventEntity = object :
        EntityInsertAdapter<PairingAnalyticsEventEntity>() {
      // nullif(?, 0) stores NULL when the bound id is 0, so SQLite generates the key if id is the
      // integer primary key; any other id is inserted as given, and with OR ABORT a clash aborts
      // the statement.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `analytics_pairing_event` (`id`,`deviceContextId`,`startDate`,`endDate`,`status`,`failureReason`,`failureReasonDescription`,`appPairingId`,`appSessionId`,`previouslyPairedDeviceContextIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Placeholder indices 1 to 10 follow the column list in createQuery, so adding or reordering
      // a column means changing both places together.
      protected override fun bind(statement: SQLiteStatement, entity: PairingAnalyticsEventEntity) {
        statement.bindLong(1, entity.id)
        // Converter results are nullable, so each one is checked and bound as NULL rather than
        // passed to bindText or bindLong.
        val _tmpDeviceContextId: String? = __converters.fromUUID(entity.deviceContextId)
        if (_tmpDeviceContextId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDeviceContextId)
        }
        val _tmpStartDate: Long? = __converters.fromInstant(entity.startDate)
        if (_tmpStartDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpStartDate)
        }
        val _tmpEndDate: Long? = __converters.fromInstant(entity.endDate)
        if (_tmpEndDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEndDate)
        }
        val _tmpStatus: String? = __converters.fromEventStatus(entity.status)
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        val _tmpFailureReason: String? = entity.failureReason
        if (_tmpFailureReason == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpFailureReason)
        }
        val _tmpFailureReasonDescription: String? = entity.failureReasonDescription
        if (_tmpFailureReasonDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFailureReasonDescription)
        }
        val _tmpAppPairingId: String? = __converters.fromUUID(entity.appPairingId)
        if (_tmpAppPairingId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAppPairingId)
        }
        val _tmpAppSessionId: String? = __converters.fromUUID(entity.appSessionId)
        if (_tmpAppSessionId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAppSessionId)
        }
        // The whole UUID list is bound as one text value in a single column, in whatever form
        // fromUUIDList produces.
        val _tmpPreviouslyPairedDeviceContextIds: String? =
            __converters.fromUUIDList(entity.previouslyPairedDeviceContextIds)
        if (_tmpPreviouslyPairedDeviceContextIds == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPreviouslyPairedDeviceContextIds)
        }
      }
    }
  }

  /**
   * The adapter returns one row id for each entity in the order they were passed, and the call
   * runs writable and inside a transaction, so a batch is written as a unit.
   */
  public override suspend fun insert(vararg event: PairingAnalyticsEventEntity): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfPairingAnalyticsEventEntity.insertAndReturnIdsList(_connection, event)
    _result
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun deleteSafe(ids: List<Long>, delete: suspend (List<Long>) -> Unit): Unit =
      performInTransactionSuspending(__db) {
    // The qualified super call runs the interface's own default body; the only thing this override
    // adds is the surrounding transaction.
    super@PairingAnalyticsEventDao_Impl.deleteSafe(ids, delete)
  }

  public override suspend fun getAllEvents(): List<PairingAnalyticsEventEntity> {
    val _sql: String = "SELECT * FROM analytics_pairing_event"
    // The query runs as read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once before the loop, and getColumnIndexOrThrow throws if
        // the table is missing any of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceContextId: Int = getColumnIndexOrThrow(_stmt, "deviceContextId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFailureReason: Int = getColumnIndexOrThrow(_stmt, "failureReason")
        val _columnIndexOfFailureReasonDescription: Int = getColumnIndexOrThrow(_stmt,
            "failureReasonDescription")
        val _columnIndexOfAppPairingId: Int = getColumnIndexOrThrow(_stmt, "appPairingId")
        val _columnIndexOfAppSessionId: Int = getColumnIndexOrThrow(_stmt, "appSessionId")
        val _columnIndexOfPreviouslyPairedDeviceContextIds: Int =
            getColumnIndexOrThrow(_stmt, "previouslyPairedDeviceContextIds")
        val _result: MutableList<PairingAnalyticsEventEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, so an empty
        // table gives an empty list.
        while (_stmt.step()) {
          val _item: PairingAnalyticsEventEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceContextId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDeviceContextId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDeviceContextId)
          }
          // deviceContextId is required, so a NULL column, or a value the converter maps to null,
          // ends the read with an IllegalStateException from error() and no list is returned.
          val _tmp_1: UUID? = __converters.toUUID(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpDeviceContextId = _tmp_1
          }
          val _tmpStartDate: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfStartDate)
          }
          // startDate and endDate go through the same check: a stored NULL fails the whole read
          // instead of yielding an entity with a missing time.
          val _tmp_3: Instant? = __converters.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpStartDate = _tmp_3
          }
          val _tmpEndDate: Instant
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfEndDate)
          }
          val _tmp_5: Instant? = __converters.toInstant(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEndDate = _tmp_5
          }
          val _tmpStatus: EventStatus
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmp_7: EventStatus? = __converters.toEventStatus(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'com.galvemex.mobilesdk.services.connection.`internal`.EventStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_7
          }
          // The two failure fields are optional, so a NULL column becomes a null property without
          // any check.
          val _tmpFailureReason: String?
          if (_stmt.isNull(_columnIndexOfFailureReason)) {
            _tmpFailureReason = null
          } else {
            _tmpFailureReason = _stmt.getText(_columnIndexOfFailureReason)
          }
          val _tmpFailureReasonDescription: String?
          if (_stmt.isNull(_columnIndexOfFailureReasonDescription)) {
            _tmpFailureReasonDescription = null
          } else {
            _tmpFailureReasonDescription = _stmt.getText(_columnIndexOfFailureReasonDescription)
          }
          val _tmpAppPairingId: UUID
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfAppPairingId)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfAppPairingId)
          }
          val _tmp_9: UUID? = __converters.toUUID(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpAppPairingId = _tmp_9
          }
          val _tmpAppSessionId: UUID
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfAppSessionId)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfAppSessionId)
          }
          val _tmp_11: UUID? = __converters.toUUID(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpAppSessionId = _tmp_11
          }
          val _tmpPreviouslyPairedDeviceContextIds: List<UUID>?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfPreviouslyPairedDeviceContextIds)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfPreviouslyPairedDeviceContextIds)
          }
          // The previously paired id list may be null, so whatever toUUIDList returns, null
          // included, goes straight into the entity.
          _tmpPreviouslyPairedDeviceContextIds = __converters.toUUIDList(_tmp_12)
          _item =
              PairingAnalyticsEventEntity(_tmpId,_tmpDeviceContextId,_tmpStartDate,_tmpEndDate,_tmpStatus,_tmpFailureReason,_tmpFailureReasonDescription,_tmpAppPairingId,_tmpAppSessionId,_tmpPreviouslyPairedDeviceContextIds)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a required column turns
        // out to be null and error() throws.
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before the connection is taken, because the number of placeholders depends on
   * the list size; for example, 3 ids give "DELETE ... WHERE id IN (?,?,?)".
   */
  public override suspend fun deleteUnsafe(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM analytics_pairing_event WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1 and follow the order of ids, one bound value per
        // placeholder appended above.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The number of deleted rows is not read, so callers get Unit and cannot tell how many ids
        // matched.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOlderThan(timestamp: Instant): Int {
    // The comparison is strict, so a row whose startDate equals the cutoff is kept.
    val _sql: String = "DELETE FROM analytics_pairing_event WHERE startDate < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The cutoff goes through the same fromInstant converter as insert, so it is compared in
        // the same integer encoding that was stored for startDate.
        val _tmp: Long? = __converters.fromInstant(timestamp)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _stmt.step()
        // getTotalChangedRows reads the change count on this connection right after step(), and
        // that count becomes the returned number of deleted rows.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no type converters are supplied from outside; Converters is
     * created directly in this class instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
