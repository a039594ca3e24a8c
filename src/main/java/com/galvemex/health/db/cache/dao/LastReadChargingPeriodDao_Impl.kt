/*
 * Stores and reads LastReadChargingPeriodEntity rows in the last_read_charging_periods table,
 * where a row is identified by its device serial number and data set context type. The init block
 * builds five adapters once, and they hold the SQL and binding code. Each public method runs one
 * adapter on a connection taken from __db through performBlocking or performSuspending. Writes run
 * in a read-write transaction, while getEntities runs read-only without one. Both enums are
 * written as fixed text and converted back by the private mappers at the end, and the read fails
 * on any text they do not know.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.model.cache.DataSetContext.Type
import com.galvemex.health.model.device.HCChargingPeriod.State

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LastReadChargingPeriodDao_Impl(
  __db: RoomDatabase,
) : LastReadChargingPeriodDao() {
  /**
   * The single database that every method gets its connection from; it is assigned once in init
   * and never changed.
   */
  private val __db: RoomDatabase

  /**
   * Insert with the ABORT conflict clause, so a row whose serial number and context type already
   * exist makes the call throw instead of writing; the plain insert and insertSuspend methods use
   * it.
   */
  private val __insertAdapterOfLastReadChargingPeriodEntity:
      EntityInsertAdapter<LastReadChargingPeriodEntity>

  /**
   * Insert with the IGNORE conflict clause, so a row whose key already exists is skipped silently
   * and the stored row is left unchanged; the insertOrIgnore methods use it.
   */
  private val __insertAdapterOfLastReadChargingPeriodEntity_1:
      EntityInsertAdapter<LastReadChargingPeriodEntity>

  /**
   * Insert with the REPLACE conflict clause: a conflicting row is deleted and the new one inserted
   * in its place rather than changed in place; both insertOrUpdateSuspend and insertOrReplace use
   * it.
   */
  private val __insertAdapterOfLastReadChargingPeriodEntity_2:
      EntityInsertAdapter<LastReadChargingPeriodEntity>

  /**
   * Deletes by serial number and context type only, so the other fields of the entity passed in
   * play no part in which row goes.
   */
  private val __deleteAdapterOfLastReadChargingPeriodEntity:
      EntityDeleteOrUpdateAdapter<LastReadChargingPeriodEntity>

  /**
   * Rewrites every column of the row whose key matches the entity, and matches nothing when no
   * such row exists.
   */
  private val __updateAdapterOfLastReadChargingPeriodEntity:
      EntityDeleteOrUpdateAdapter<LastReadChargingPeriodEntity>
  /**
   * The adapters hold only SQL text and bind logic, so one set is built per DAO and shared by all
   * calls.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLastReadChargingPeriodEntity = object :
        EntityInsertAdapter<LastReadChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: LastReadChargingPeriodEntity) {
        // Bind indexes are 1-based and follow the column order in the INSERT, so reordering either
        // one alone would put values in the wrong columns.
        statement.bindText(1, entity.deviceSerialNumber)
        statement.bindText(2, __Type_enumToString(entity.dataSetContextType))
        statement.bindLong(3, entity.bootCycleId)
        // startTime, duration and seqNumber are Int and are widened to Long here; getEntities
        // narrows them back with toInt, so the round trip is exact for values written through this
        // code.
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __State_enumToString(entity.state))
        statement.bindLong(7, entity.seqNumber.toLong())
      }
    }
    this.__insertAdapterOfLastReadChargingPeriodEntity_1 = object :
        EntityInsertAdapter<LastReadChargingPeriodEntity>() {
      // Same column list and bindings as the ABORT adapter; only the conflict clause differs.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: LastReadChargingPeriodEntity) {
        statement.bindText(1, entity.deviceSerialNumber)
        statement.bindText(2, __Type_enumToString(entity.dataSetContextType))
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __State_enumToString(entity.state))
        statement.bindLong(7, entity.seqNumber.toLong())
      }
    }
    this.__insertAdapterOfLastReadChargingPeriodEntity_2 = object :
        EntityInsertAdapter<LastReadChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: LastReadChargingPeriodEntity) {
        statement.bindText(1, entity.deviceSerialNumber)
        statement.bindText(2, __Type_enumToString(entity.dataSetContextType))
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __State_enumToString(entity.state))
        statement.bindLong(7, entity.seqNumber.toLong())
      }
    }
    this.__deleteAdapterOfLastReadChargingPeriodEntity = object :
        EntityDeleteOrUpdateAdapter<LastReadChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `last_read_charging_periods` WHERE `device_serial_number` = ? AND `data_set_context_type` = ?"

      // Binds only the two key parameters in the WHERE clause.
      protected override fun bind(statement: SQLiteStatement,
          entity: LastReadChargingPeriodEntity) {
        statement.bindText(1, entity.deviceSerialNumber)
        statement.bindText(2, __Type_enumToString(entity.dataSetContextType))
      }
    }
    this.__updateAdapterOfLastReadChargingPeriodEntity = object :
        EntityDeleteOrUpdateAdapter<LastReadChargingPeriodEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `last_read_charging_periods` SET `device_serial_number` = ?,`data_set_context_type` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`state` = ?,`sequence_number` = ? WHERE `device_serial_number` = ? AND `data_set_context_type` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: LastReadChargingPeriodEntity) {
        statement.bindText(1, entity.deviceSerialNumber)
        statement.bindText(2, __Type_enumToString(entity.dataSetContextType))
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindLong(5, entity.duration.toLong())
        statement.bindText(6, __State_enumToString(entity.state))
        statement.bindLong(7, entity.seqNumber.toLong())
        // The key is bound a second time for the WHERE clause, taken from the same entity. A call
        // can therefore not move a row to a new key: for serial "A" and READ the statement sets
        // the key to "A"/READ where it is already "A"/READ.
        statement.bindText(8, entity.deviceSerialNumber)
        statement.bindText(9, __Type_enumToString(entity.dataSetContextType))
      }
    }
  }

  /**
   * All rows go in within one transaction, and the returned ids follow the order of the input
   * list.
   */
  public override suspend fun insertSuspend(objects: List<LastReadChargingPeriodEntity>):
      List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: LastReadChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: LastReadChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<LastReadChargingPeriodEntity>):
      List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Despite the name, this uses the REPLACE adapter, so it behaves like insertOrReplace.
   */
  public override suspend fun insertOrUpdateSuspend(obj: LastReadChargingPeriodEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking variants run on the calling thread and hold it until the transaction finishes.
   */
  public override fun insert(obj: LastReadChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<LastReadChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: LastReadChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<LastReadChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: LastReadChargingPeriodEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<LastReadChargingPeriodEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * handleMultiple runs the DELETE once per entity; the count of removed rows is not returned.
   */
  public override fun delete(objects: List<LastReadChargingPeriodEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfLastReadChargingPeriodEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: LastReadChargingPeriodEntity): Int =
      performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // handle returns how many rows the UPDATE changed, so the result is 0 when no row has the
    // entity's key.
    _result += __updateAdapterOfLastReadChargingPeriodEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: LastReadChargingPeriodEntity): Int =
      performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // The counts from all entities are summed, and each entity without a matching row adds 0.
    _result += __updateAdapterOfLastReadChargingPeriodEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: LastReadChargingPeriodEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfLastReadChargingPeriodEntity.handle(_connection, obj)
    _result
  }

  /**
   * Returns only rows whose context type column holds the text READ, the same text
   * __Type_enumToString writes for Type.READ; rows stored as SYNC or LOG for the same serial
   * number are never returned.
   */
  public override suspend fun getEntities(serialNumber: String): List<LastReadChargingPeriodEntity>
      = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            SELECT      *
            FROM        last_read_charging_periods
            WHERE       device_serial_number = ?
            AND         data_set_context_type = "READ"
        """)
    // The finally block closes the statement even when a column lookup or enum conversion throws
    // partway through the rows.
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, serialNumber)
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here.
      val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
          "device_serial_number")
      val _columnIndexOfDataSetContextType: Int = getColumnIndexOrThrow(_stmt,
          "data_set_context_type")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
      val _result: MutableList<LastReadChargingPeriodEntity> = mutableListOf()
      // step returns false once the rows run out, so a serial number with no READ rows gives an
      // empty list.
      while (_stmt.step()) {
        val _item: LastReadChargingPeriodEntity
        val _tmpDeviceSerialNumber: String
        _tmpDeviceSerialNumber = _stmt.getText(_columnIndexOfDeviceSerialNumber)
        val _tmpDataSetContextType: Type
        // Text that matches no Type constant throws, which aborts the whole read rather than
        // skipping that one row.
        _tmpDataSetContextType = __Type_stringToEnum(_stmt.getText(_columnIndexOfDataSetContextType))
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpStartTime: Int
        // Stored as a 64-bit integer and narrowed to Int to fit the entity's field.
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpState: State
        _tmpState = __State_stringToEnum(_stmt.getText(_columnIndexOfState))
        val _tmpSeqNumber: Int
        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
        _item =
            LastReadChargingPeriodEntity(_tmpDeviceSerialNumber,_tmpDataSetContextType,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpState,_tmpSeqNumber)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The stored text is fixed here, not taken from the enum's name, so renaming a constant leaves
   * existing rows readable. Adding a constant breaks this exhaustive when until a mapping is added
   * here and in __Type_stringToEnum.
   */
  private fun __Type_enumToString(_value: Type): String = when (_value) {
    Type.SYNC -> "SYNC"
    Type.LOG -> "LOG"
    Type.READ -> "READ"
  }

  /**
   * State follows the same rule as Type: the stored text is written out here and must match
   * __State_stringToEnum.
   */
  private fun __State_enumToString(_value: State): String = when (_value) {
    State.CHARGING -> "CHARGING"
    State.DISCHARGING -> "DISCHARGING"
  }

  /**
   * The inverse of __Type_enumToString; any other text, including a different letter case, throws
   * IllegalArgumentException.
   */
  private fun __Type_stringToEnum(_value: String): Type = when (_value) {
    "SYNC" -> Type.SYNC
    "LOG" -> Type.LOG
    "READ" -> Type.READ
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The inverse of __State_enumToString; any other text throws IllegalArgumentException.
   */
  private fun __State_stringToEnum(_value: String): State = when (_value) {
    "CHARGING" -> State.CHARGING
    "DISCHARGING" -> State.DISCHARGING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because the enums are handled by the private mappers above rather than
     * by separate converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
