/*
 * Implements SchemaConsentStateDao and its base DAO by running SQLite statements against
 * schema_consent_state through the given RoomDatabase. Five adapters built once in init hold the
 * statement text and bindings: insert with abort, ignore or replace on conflict, delete by id, and
 * update by id. The insert, delete and update methods pick an adapter and run it inside a write
 * transaction, either suspending or blocking. The two query methods prepare their SQL on each
 * call, bind arguments in placeholder order, read the rows and close the statement in finally.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.entity.SchemaConsentState
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class SchemaConsentStateDao_Impl(
  __db: RoomDatabase,
) : SchemaConsentStateDao() {
  /**
   * The database that every statement in this class runs on.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter whose conflict clause is ABORT. The _1 adapter uses IGNORE and the _2 adapter
   * uses REPLACE, with identical columns and binding.
   */
  private val __insertAdapterOfSchemaConsentState: EntityInsertAdapter<SchemaConsentState>

  private val __insertAdapterOfSchemaConsentState_1: EntityInsertAdapter<SchemaConsentState>

  private val __insertAdapterOfSchemaConsentState_2: EntityInsertAdapter<SchemaConsentState>

  /**
   * Deletes by id only, so the other fields of the passed entity are not consulted.
   */
  private val __deleteAdapterOfSchemaConsentState: EntityDeleteOrUpdateAdapter<SchemaConsentState>

  private val __updateAdapterOfSchemaConsentState: EntityDeleteOrUpdateAdapter<SchemaConsentState>
  /**
   * All adapters are created once here and reused for every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSchemaConsentState = object : EntityInsertAdapter<SchemaConsentState>() {
      // nullif(?, 0) sends a zero id as NULL. An unsaved entity with id 0 then gets a new key from
      // SQLite rather than the literal 0, as long as id is the integer primary key.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Placeholders are bound in column order 1 to 6, and the two booleans are stored as 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: SchemaConsentState) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        statement.bindText(3, entity.schemaId)
        statement.bindLong(4, entity.sequenceNumber.toLong())
        val _tmp_5: Int = if (entity.isConsented) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.shouldBumpSequenceNumber) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
      }
    }
    this.__insertAdapterOfSchemaConsentState_1 = object : EntityInsertAdapter<SchemaConsentState>() {
      // OR IGNORE skips a row that would violate a constraint instead of failing the statement.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SchemaConsentState) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        statement.bindText(3, entity.schemaId)
        statement.bindLong(4, entity.sequenceNumber.toLong())
        val _tmp_5: Int = if (entity.isConsented) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.shouldBumpSequenceNumber) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
      }
    }
    this.__insertAdapterOfSchemaConsentState_2 = object : EntityInsertAdapter<SchemaConsentState>() {
      // OR REPLACE removes any row that conflicts on a unique key and inserts this one in its
      // place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SchemaConsentState) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        statement.bindText(3, entity.schemaId)
        statement.bindLong(4, entity.sequenceNumber.toLong())
        val _tmp_5: Int = if (entity.isConsented) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.shouldBumpSequenceNumber) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
      }
    }
    this.__deleteAdapterOfSchemaConsentState = object : EntityDeleteOrUpdateAdapter<SchemaConsentState>() {
      protected override fun createQuery(): String = "DELETE FROM `schema_consent_state` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SchemaConsentState) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfSchemaConsentState = object : EntityDeleteOrUpdateAdapter<SchemaConsentState>() {
      // The id appears twice, once in SET and once in WHERE, so it is bound at positions 1 and 7.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `schema_consent_state` SET `id` = ?,`device_serial_number` = ?,`schema_id` = ?,`sequence_number` = ?,`is_consented` = ?,`should_bump_sequence_number` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SchemaConsentState) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        statement.bindText(3, entity.schemaId)
        statement.bindLong(4, entity.sequenceNumber.toLong())
        val _tmp_5: Int = if (entity.isConsented) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.shouldBumpSequenceNumber) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * The flags ask Room for a writable connection inside a transaction. A list insert therefore
   * stores every row, or none of them when ABORT hits a conflict and the transaction rolls back.
   */
  public override suspend fun insertSuspend(objects: List<SchemaConsentState>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: SchemaConsentState): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: SchemaConsentState): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<SchemaConsentState>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE adapter, so a conflicting row is deleted and a new one inserted rather than
   * updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: SchemaConsentState): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_2.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking variants run the same adapters on the calling thread, which waits until the
   * transaction ends.
   */
  public override fun insert(obj: SchemaConsentState): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<SchemaConsentState>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: SchemaConsentState): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<SchemaConsentState>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: SchemaConsentState): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<SchemaConsentState>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSchemaConsentState_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The adapter's changed-row count is dropped, so delete reports nothing.
   */
  public override fun delete(objects: List<SchemaConsentState>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfSchemaConsentState.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the entity's id.
   */
  public override fun update(obj: SchemaConsentState): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSchemaConsentState.handle(_connection, obj)
    _result
  }

  /**
   * handleMultiple sums the per-entity counts, so two matching entities give 2.
   */
  public override fun update(vararg obj: SchemaConsentState): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSchemaConsentState.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: SchemaConsentState): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfSchemaConsentState.handle(_connection, obj)
    _result
  }

  /**
   * Read path: a read-only connection without a transaction, with the two arguments bound in
   * placeholder order.
   */
  public override suspend fun getSequenceNumber(device: String, schemaId: String): Int? {
    val _sql: String = "SELECT sequence_number FROM schema_consent_state WHERE device_serial_number = ? AND schema_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, device)
        _argIndex++
        _stmt.bindText(_argIndex, schemaId)
        _argIndex++
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllForDevice(serialNumber: String): List<SchemaConsentState> {
    val _sql: String = "SELECT * FROM schema_consent_state WHERE device_serial_number = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt, "device_serial_number")
        val _columnIndexOfSchemaId: Int = getColumnIndexOrThrow(_stmt, "schema_id")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
        val _columnIndexOfIsConsented: Int = getColumnIndexOrThrow(_stmt, "is_consented")
        val _columnIndexOfShouldBumpSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "should_bump_sequence_number")
        val _result: MutableList<SchemaConsentState> = mutableListOf()
        // Each step reads one row, and the loop ends when the rows run out, so a device with no
        // states gives an empty list.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceSerialNumber: String
          _tmpDeviceSerialNumber = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpSchemaId: String
          _tmpSchemaId = _stmt.getText(_columnIndexOfSchemaId)
          val _tmpSequenceNumber: Int
          // Integer columns come back as Long and are narrowed to Int.
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          val _tmpIsConsented: Boolean
          // Any nonzero stored value reads back as true.
          _tmpIsConsented = _stmt.getLong(_columnIndexOfIsConsented).toInt() != 0
          val _tmpShouldBumpSequenceNumber: Boolean
          _tmpShouldBumpSequenceNumber = _stmt.getLong(_columnIndexOfShouldBumpSequenceNumber).toInt() != 0
          _result.add(SchemaConsentState(_tmpId,_tmpDeviceSerialNumber,_tmpSchemaId,_tmpSequenceNumber,_tmpIsConsented,_tmpShouldBumpSequenceNumber))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Bulk update in one write transaction. The changed-row count is not returned, and entities with
   * no matching id are skipped.
   */
  public override suspend fun update(states: List<SchemaConsentState>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSchemaConsentState.handleMultiple(_connection, states)
    Unit
  }

  public companion object {
    /**
     * This DAO needs no type converters supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
