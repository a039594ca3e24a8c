/*
 * Implements AnalyticsAppStateDao on a RoomDatabase with hand-bound SQLite statements. One insert
 * adapter maps each entity field to a parameter, storing booleans as 1/0 and the location
 * permission as text through Converters, and getAll reverses that mapping row by row. Writes run
 * on a write connection inside a transaction, while reads use a read-only connection. deleteSafe
 * wraps the inherited default in its own transaction.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.mobilesdk.common.internal.data.Converters
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ktlint")
internal class AnalyticsAppStateDao_Impl(__db: RoomDatabase) : AnalyticsAppStateDao {
  private val __db: RoomDatabase

  /**
   * Turns LocationServicePermission into nullable text and back, for both binding and reading.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfAnalyticsAppStateEntity: EntityInsertAdapter<AnalyticsAppStateEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAnalyticsAppStateEntity = object : EntityInsertAdapter<AnalyticsAppStateEntity>() {
      // nullif(?, 0) stores an id of 0 as NULL so the key column supplies one; OR ABORT makes a
      // conflicting row fail the statement with an exception.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `analytics_app_state` (`id`,`isAppInForeground`,`isBluetoothTurnedOn`,`isBluetoothPermissionAllowed`,`locationServicePermission`) VALUES (nullif(?, 0),?,?,?,?)"

      // Parameter positions 1 to 5 must follow the column list above; booleans become 1 for true
      // and 0 for false.
      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsAppStateEntity) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.isAppInForeground) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.isBluetoothTurnedOn) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isBluetoothPermissionAllowed) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: String? = __converters.fromLocationServicePermission(entity.locationServicePermission)
        // A null converter result is stored as SQL NULL rather than text.
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_3)
        }
      }
    }
  }

  /**
   * Returns the new row's id, for example the one assigned when the entity's id was 0.
   */
  public override suspend fun insert(appState: AnalyticsAppStateEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnalyticsAppStateEntity.insertAndReturnId(_connection, appState)
  }

  // Runs the interface's default implementation inside a database transaction
  public override suspend fun deleteSafe(ids: List<Long>, delete: suspend (List<Long>) -> Unit) {
    // An exception from the default or from the delete callback rolls the whole transaction back.
    performInTransactionSuspending(__db) {
      super@AnalyticsAppStateDao_Impl.deleteSafe(ids, delete)
    }
  }

  public override suspend fun getAll(): List<AnalyticsAppStateEntity> {
    val _sql: String = "SELECT * FROM analytics_app_state"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so table column order does not matter; a missing column
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsAppInForeground: Int = getColumnIndexOrThrow(_stmt, "isAppInForeground")
        val _columnIndexOfIsBluetoothTurnedOn: Int = getColumnIndexOrThrow(_stmt, "isBluetoothTurnedOn")
        val _columnIndexOfIsBluetoothPermissionAllowed: Int = getColumnIndexOrThrow(_stmt, "isBluetoothPermissionAllowed")
        val _columnIndexOfLocationServicePermission: Int = getColumnIndexOrThrow(_stmt, "locationServicePermission")
        val _result: MutableList<AnalyticsAppStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnalyticsAppStateEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsAppInForeground: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so 2 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsAppInForeground).toInt()
          _tmpIsAppInForeground = _tmp != 0
          val _tmpIsBluetoothTurnedOn: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsBluetoothTurnedOn).toInt()
          _tmpIsBluetoothTurnedOn = _tmp_1 != 0
          val _tmpIsBluetoothPermissionAllowed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBluetoothPermissionAllowed).toInt()
          _tmpIsBluetoothPermissionAllowed = _tmp_2 != 0
          val _tmpLocationServicePermission: LocationServicePermission
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLocationServicePermission)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLocationServicePermission)
          }
          // A NULL column reaches the converter as null; a null result aborts the whole read with
          // an IllegalStateException, so no partial list is returned.
          val _tmp_4: LocationServicePermission? = __converters.toLocationServicePermission(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'com.galvemex.mobilesdk.services.connection.`internal`.LocationServicePermission', but it was NULL.")
          } else {
            _tmpLocationServicePermission = _tmp_4
          }
          // Arguments are positional and must match the entity constructor's parameter order.
          _item = AnalyticsAppStateEntity(_tmpId,_tmpIsAppInForeground,_tmpIsBluetoothTurnedOn,_tmpIsBluetoothPermissionAllowed,_tmpLocationServicePermission)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement whether the loop finishes or throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteUnused() {
    val _sql: String = """
            DELETE
            FROM    analytics_app_state
            WHERE   id NOT IN (SELECT DISTINCT appStateId FROM analytics_connection_event)
        """
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; it yields no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no converter classes; this class creates its own Converters instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
