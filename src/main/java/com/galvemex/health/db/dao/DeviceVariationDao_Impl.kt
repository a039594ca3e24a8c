/*
 * Implements DeviceVariationDao on top of a RoomDatabase. Writes go through five adapters built
 * once in init: three inserts that differ only in their conflict clause (ABORT, IGNORE, REPLACE),
 * a delete keyed on id, and a full-row update. Each public method runs one adapter or one prepared
 * query inside performBlocking or performSuspending. Their flags say whether the work is read-only
 * and whether it runs in a transaction. Side is always stored and matched as the text that
 * Converters produces, and isPhoneEar as 1 or 0. Lookups and stored rows therefore only agree
 * while that mapping stays the same.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.model.Side
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class DeviceVariationDao_Impl(
  __db: RoomDatabase,
) : DeviceVariationDao() {
  /**
   * The database that every adapter and query below runs against.
   */
  private val __db: RoomDatabase

  /**
   * A single Converters instance. It maps Side to text when binding and back to Side when reading
   * rows.
   */
  private val __converters: Converters = Converters()

  /**
   * The ABORT variant, used by insert and insertSuspend. A conflicting row makes the statement
   * fail.
   */
  private val __insertAdapterOfDeviceVariationEntity: EntityInsertAdapter<DeviceVariationEntity>

  /**
   * The IGNORE variant, used by the insertOrIgnore methods.
   */
  private val __insertAdapterOfDeviceVariationEntity_1: EntityInsertAdapter<DeviceVariationEntity>

  /**
   * The REPLACE variant, used by insertOrReplace and insertOrUpdateSuspend.
   */
  private val __insertAdapterOfDeviceVariationEntity_2: EntityInsertAdapter<DeviceVariationEntity>

  /**
   * Deletes by id alone; the other fields of the passed entity do not matter.
   */
  private val __deleteAdapterOfDeviceVariationEntity: EntityDeleteOrUpdateAdapter<DeviceVariationEntity>

  /**
   * Rewrites every column of the row whose id matches the entity.
   */
  private val __updateAdapterOfDeviceVariationEntity: EntityDeleteOrUpdateAdapter<DeviceVariationEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceVariationEntity = object : EntityInsertAdapter<DeviceVariationEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 lets the table assign
      // an id. A nonzero id, such as 7, is inserted as given and aborts if 7 already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)"

      // Bind positions 1 to 4 follow the column list in the query above. Reordering either one
      // breaks the other.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceVariationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.serialNumber)
        statement.bindText(3, __converters.deviceSideToString(entity.side))
        // The Boolean is stored as the integer 1 or 0, which is the form that the is_phone_ear
        // lookups compare against.
        val _tmp_4: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(4, _tmp_4.toLong())
      }
    }
    this.__insertAdapterOfDeviceVariationEntity_1 = object : EntityInsertAdapter<DeviceVariationEntity>() {
      // On a conflict the row is skipped instead of failing, and the id returned for it is -1.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceVariationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.serialNumber)
        statement.bindText(3, __converters.deviceSideToString(entity.side))
        val _tmp_4: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(4, _tmp_4.toLong())
      }
    }
    this.__insertAdapterOfDeviceVariationEntity_2 = object : EntityInsertAdapter<DeviceVariationEntity>() {
      // On a conflict SQLite deletes the existing row and inserts this one. The returned id is the
      // id of the new row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceVariationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.serialNumber)
        statement.bindText(3, __converters.deviceSideToString(entity.side))
        val _tmp_4: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(4, _tmp_4.toLong())
      }
    }
    this.__deleteAdapterOfDeviceVariationEntity = object : EntityDeleteOrUpdateAdapter<DeviceVariationEntity>() {
      // Ids that match no row delete nothing.
      protected override fun createQuery(): String = "DELETE FROM `device_variation` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceVariationEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDeviceVariationEntity = object : EntityDeleteOrUpdateAdapter<DeviceVariationEntity>() {
      // The id is bound twice: once as the value to set (position 1) and once as the WHERE key
      // (position 5). The row therefore keeps its id.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `device_variation` SET `id` = ?,`serial_number` = ?,`side` = ?,`is_phone_ear` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceVariationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.serialNumber)
        statement.bindText(3, __converters.deviceSideToString(entity.side))
        val _tmp_4: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(4, _tmp_4.toLong())
        // Position 5 is the WHERE id, which selects the row to overwrite.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * The arguments (false, true) mean a write inside a transaction. If one entity in the list
   * aborts, for example the third of five, the whole list is rolled back and the call throws.
   */
  public override suspend fun insertSuspend(objects: List<DeviceVariationEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: DeviceVariationEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns -1 instead of throwing when the row conflicts with an existing one.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: DeviceVariationEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<DeviceVariationEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Despite the name, this uses the REPLACE adapter: a conflicting row is deleted and inserted
   * again, not updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DeviceVariationEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking counterparts below use the same adapters and transaction flags as the suspending
   * ones but hold the calling thread until the work is done.
   */
  public override fun insert(obj: DeviceVariationEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<DeviceVariationEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: DeviceVariationEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<DeviceVariationEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: DeviceVariationEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<DeviceVariationEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceVariationEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The whole list is deleted in one transaction. Entities whose id has no row are passed over.
   */
  public override fun delete(objects: List<DeviceVariationEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDeviceVariationEntity.handleMultiple(_connection, objects)
  }

  /**
   * The result is the number of rows changed: 0 when no row has the entity's id, otherwise 1.
   */
  public override fun update(obj: DeviceVariationEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceVariationEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the changes over all entities. For example, three entities of which two exist return 2.
   */
  public override fun update(vararg obj: DeviceVariationEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceVariationEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: DeviceVariationEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceVariationEntity.handle(_connection, obj)
    _result
  }

  /**
   * The arguments (true, false) mean a read-only call without a transaction.
   */
  public override fun getDeviceId(serialNumber: String, side: Side, isPhoneEar: Boolean): Long? {
    val _sql: String = "SELECT id FROM device_variation WHERE serial_number = ? AND side = ? AND is_phone_ear = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex++
        _stmt.bindText(_argIndex, __converters.deviceSideToString(side))
        _argIndex++
        val _tmpArg2: Int = if (isPhoneEar) 1 else 0
        _stmt.bindLong(_argIndex, _tmpArg2.toLong())
        _argIndex++
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * The same query and reading logic as getDeviceId, but suspending.
   */
  public override suspend fun getDeviceVariantIdSuspend(serialNumber: String, side: Side, isPhoneEar: Boolean): Long? {
    val _sql: String = "SELECT id FROM device_variation WHERE serial_number = ? AND side = ? AND is_phone_ear = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex++
        _stmt.bindText(_argIndex, __converters.deviceSideToString(side))
        _argIndex++
        val _tmpArg2: Int = if (isPhoneEar) 1 else 0
        _stmt.bindLong(_argIndex, _tmpArg2.toLong())
        _argIndex++
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPhoneEarDevices(): List<DeviceVariationEntity> {
    val _sql: String = "SELECT * FROM device_variation WHERE is_phone_ear = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Column positions are looked up by name once, before the loop. A missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DeviceVariationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side = __converters.stringToDeviceSide(_stmt.getText(_columnIndexOfSide))
          val _tmpIsPhoneEar: Boolean
          // Any nonzero stored value reads as true.
          _tmpIsPhoneEar = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt() != 0
          _result.add(DeviceVariationEntity(_tmpId,_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * MAX over no rows still yields one row holding NULL, so an unknown serial returns null through
   * the isNull branch. For example, rows with 0 and 1 give 1, which is true; rows with only 0 give
   * false.
   */
  public override suspend fun getPhoneEarState(serialNumber: String): Boolean? {
    val _sql: String = "SELECT MAX(is_phone_ear) FROM device_variation WHERE serial_number = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex++
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Boolean?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt() != 0
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list: no converter has to be supplied from outside, because __converters is
     * created in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
