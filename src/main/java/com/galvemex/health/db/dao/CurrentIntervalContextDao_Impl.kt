/*
 * Implements the interval-context DAO against Room by running prepared SQL on connections from the
 * database. Inserts go through three insert adapters that differ only in their conflict clause
 * (ABORT, IGNORE, REPLACE); deletes and updates match rows by id. Writes run through
 * performSuspending or performBlocking with read-only off and a transaction on, so a failed batch
 * is rolled back. Reads run read-only without a transaction, map columns by name and build one
 * entity per result row. The logging type is stored as its enum name, and a stored text that is
 * not a known name makes a read throw.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.entity.CurrentIntervalContextEntity
import com.galvemex.health.model.CurrentIntervalContext.LoggingType
import kotlin.reflect.KClass

/**
 * Receives the Room database that every statement of this class runs on.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CurrentIntervalContextDao_Impl(
  __db: RoomDatabase,
) : CurrentIntervalContextDao() {
  /**
   * The database whose connections every method borrows for the length of one call.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT adapter used by insert and insertSuspend; a conflicting row raises an error
   * instead of being written.
   */
  private val __insertAdapterOfCurrentIntervalContextEntity: EntityInsertAdapter<CurrentIntervalContextEntity>

  /**
   * INSERT OR IGNORE adapter; a conflicting row is skipped and its returned id is -1.
   */
  private val __insertAdapterOfCurrentIntervalContextEntity_1: EntityInsertAdapter<CurrentIntervalContextEntity>

  /**
   * INSERT OR REPLACE adapter; a row with a conflicting key is deleted and the new one inserted in
   * its place.
   */
  private val __insertAdapterOfCurrentIntervalContextEntity_2: EntityInsertAdapter<CurrentIntervalContextEntity>

  /**
   * Deletes by primary key alone; the other fields of the entity are not compared.
   */
  private val __deleteAdapterOfCurrentIntervalContextEntity: EntityDeleteOrUpdateAdapter<CurrentIntervalContextEntity>

  /**
   * Rewrites all four columns of the row whose id matches the entity.
   */
  private val __updateAdapterOfCurrentIntervalContextEntity: EntityDeleteOrUpdateAdapter<CurrentIntervalContextEntity>
  /**
   * Builds each adapter once per DAO instance so that every call reuses the same SQL text and
   * binding code.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCurrentIntervalContextEntity = object : EntityInsertAdapter<CurrentIntervalContextEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)"

      // Bind positions follow the column list: id, device serial, interval id, then the logging
      // type as its enum name.
      protected override fun bind(statement: SQLiteStatement, entity: CurrentIntervalContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceId)
        statement.bindLong(3, entity.intervalId)
        statement.bindText(4, __LoggingType_enumToString(entity.loggingType))
      }
    }
    this.__insertAdapterOfCurrentIntervalContextEntity_1 = object : EntityInsertAdapter<CurrentIntervalContextEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CurrentIntervalContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceId)
        statement.bindLong(3, entity.intervalId)
        statement.bindText(4, __LoggingType_enumToString(entity.loggingType))
      }
    }
    this.__insertAdapterOfCurrentIntervalContextEntity_2 = object : EntityInsertAdapter<CurrentIntervalContextEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CurrentIntervalContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceId)
        statement.bindLong(3, entity.intervalId)
        statement.bindText(4, __LoggingType_enumToString(entity.loggingType))
      }
    }
    this.__deleteAdapterOfCurrentIntervalContextEntity = object : EntityDeleteOrUpdateAdapter<CurrentIntervalContextEntity>() {
      // Deleting an id that no longer exists changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `current_interval_contexts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CurrentIntervalContextEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCurrentIntervalContextEntity = object : EntityDeleteOrUpdateAdapter<CurrentIntervalContextEntity>() {
      // id is both set and matched, and it is bound twice to the same value, so an entity with id
      // 7 rewrites row 7 and keeps its key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `current_interval_contexts` SET `id` = ?,`device_id` = ?,`interval_id` = ?,`logging_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CurrentIntervalContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceId)
        statement.bindLong(3, entity.intervalId)
        statement.bindText(4, __LoggingType_enumToString(entity.loggingType))
        // Fifth placeholder is the WHERE id, bound from the same entity id as the first.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * The whole list is inserted in one transaction: if the third of five rows hits a conflict, the
   * exception rolls back the first two as well.
   */
  public override suspend fun insertSuspend(objects: List<CurrentIntervalContextEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CurrentIntervalContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CurrentIntervalContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns one id per input in the same order, with -1 at the position of each skipped row.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<CurrentIntervalContextEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing row with the same key is overwritten rather than
   * updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CurrentIntervalContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking variants do the same work as the suspend ones but hold the calling thread until the
   * transaction ends.
   */
  public override fun insert(obj: CurrentIntervalContextEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CurrentIntervalContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CurrentIntervalContextEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CurrentIntervalContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CurrentIntervalContextEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Each entity goes through REPLACE inside the same transaction, so a later failure also undoes
   * earlier replacements.
   */
  public override fun insertOrReplace(objects: List<CurrentIntervalContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentIntervalContextEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the delete statement once per entity inside one transaction.
   */
  public override fun delete(objects: List<CurrentIntervalContextEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCurrentIntervalContextEntity.handleMultiple(_connection, objects)
  }

  /**
   * The result is the number of rows changed: 1 when a row with this id exists, 0 otherwise.
   */
  public override fun update(obj: CurrentIntervalContextEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCurrentIntervalContextEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: CurrentIntervalContextEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // Adds up the changed-row counts over all entities; for three entities of which one id is
    // missing the result is 2.
    _result += __updateAdapterOfCurrentIntervalContextEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CurrentIntervalContextEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCurrentIntervalContextEntity.handle(_connection, obj)
    _result
  }

  /**
   * Returns an empty list when the device has no contexts.
   */
  public override suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContextEntity> {
    val _sql: String = "SELECT * FROM current_interval_contexts WHERE device_id = ?"
    // Reads run read-only and outside a transaction, unlike the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The serial is bound to the only placeholder, the device_id test.
        _stmt.bindText(_argIndex, deviceSerial)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIntervalId: Int = getColumnIndexOrThrow(_stmt, "interval_id")
        val _columnIndexOfLoggingType: Int = getColumnIndexOrThrow(_stmt, "logging_type")
        val _result: MutableList<CurrentIntervalContextEntity> = mutableListOf()
        // Each step advances to the next row; the loop ends when no rows remain.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIntervalId: Long
          _tmpIntervalId = _stmt.getLong(_columnIndexOfIntervalId)
          // A logging_type text that is not a known enum name throws here, which ends the whole
          // read.
          val _tmpLoggingType: LoggingType = __LoggingType_stringToEnum(_stmt.getText(_columnIndexOfLoggingType))
          _result.add(CurrentIntervalContextEntity(_tmpId,_tmpDeviceId,_tmpIntervalId,_tmpLoggingType))
        }
        _result
      } finally {
        // The statement is closed even when binding, mapping or enum conversion throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContextEntity> {
    // The first half matches INTERVAL contexts through log_interval and the second matches USAGE
    // contexts through usage_time; UNION also removes duplicate rows from the combined result.
    val _sql: String = "SELECT current_interval_contexts.* FROM current_interval_contexts INNER JOIN log_interval ON log_interval.id = current_interval_contexts.interval_id WHERE current_interval_contexts.logging_type = 'INTERVAL' AND log_interval.boot_cycle_id = ? AND current_interval_contexts.device_id = ? UNION SELECT current_interval_contexts.* FROM current_interval_contexts INNER JOIN usage_time ON usage_time.id = current_interval_contexts.interval_id WHERE current_interval_contexts.logging_type = 'USAGE' AND usage_time.boot_cycle_id = ? AND current_interval_contexts.device_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The four placeholders are bound as boot cycle, serial, boot cycle, serial, matching
        // their order in the two halves of the SQL; swapping them would compare the serial against
        // boot_cycle_id.
        _stmt.bindLong(_argIndex, bootCycleId)
        _argIndex++
        _stmt.bindText(_argIndex, deviceSerial)
        _argIndex++
        _stmt.bindLong(_argIndex, bootCycleId)
        _argIndex++
        _stmt.bindText(_argIndex, deviceSerial)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIntervalId: Int = getColumnIndexOrThrow(_stmt, "interval_id")
        val _columnIndexOfLoggingType: Int = getColumnIndexOrThrow(_stmt, "logging_type")
        val _result: MutableList<CurrentIntervalContextEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIntervalId: Long
          _tmpIntervalId = _stmt.getLong(_columnIndexOfIntervalId)
          val _tmpLoggingType: LoggingType = __LoggingType_stringToEnum(_stmt.getText(_columnIndexOfLoggingType))
          _result.add(CurrentIntervalContextEntity(_tmpId,_tmpDeviceId,_tmpIntervalId,_tmpLoggingType))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(deviceSerial: String): Unit {
    val _sql: String = "DELETE FROM current_interval_contexts WHERE device_id = ?"
    // A single step executes the delete; all contexts of the device are removed in one statement
    // within a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceSerial)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers both enum values, so adding a value to LoggingType without a branch here fails
   * to compile.
   */
  private fun __LoggingType_enumToString(_value: LoggingType): String = when (_value) {
    LoggingType.INTERVAL -> "INTERVAL"
    LoggingType.USAGE -> "USAGE"
  }

  /**
   * Accepts only the exact upper-case names, so "interval" in a row also throws.
   */
  private fun __LoggingType_stringToEnum(_value: String): LoggingType = when (_value) {
    "INTERVAL" -> LoggingType.INTERVAL
    "USAGE" -> LoggingType.USAGE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converter classes, since the enum is mapped by the two
     * functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
