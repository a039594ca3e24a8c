/*
 * Implements DeviceDescriptionDao for cache_device_descriptions. Each row ties a cached device
 * data set to a serial number, side, product key and version, a phone-ear flag and an optional
 * context id. init builds five statement adapters sharing one Converters instance, and each public
 * method runs one adapter on a writable connection inside a transaction, either blocking or
 * suspending. Values SQLite cannot hold natively are converted while binding: the context UUID and
 * the side become text through Converters, and the phone-ear Boolean becomes 1 or 0. All eight
 * bind steps must therefore stay aligned with the column list of their query.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.model.Side
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Apart from the database and the converters, its only state is the adapters fixed in init.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class DeviceDescriptionDao_Impl(
  __db: RoomDatabase,
) : DeviceDescriptionDao() {
  private val __db: RoomDatabase

  /**
   * A single Converters created here and used by every bind method; nothing in this class obtains
   * it from the database.
   */
  private val __converters: Converters = Converters()

  /**
   * Conflict mode ABORT: inserting a description that violates a key or constraint throws and
   * rolls back the whole call's transaction, including earlier rows of a list.
   */
  private val __insertAdapterOfDeviceDescriptionEntity: EntityInsertAdapter<DeviceDescriptionEntity>

  /**
   * Conflict mode IGNORE: clashing descriptions are dropped and report -1 in place of an id.
   */
  private val __insertAdapterOfDeviceDescriptionEntity_1: EntityInsertAdapter<DeviceDescriptionEntity>

  /**
   * Conflict mode REPLACE: a description clashing with a stored one takes its place.
   */
  private val __insertAdapterOfDeviceDescriptionEntity_2: EntityInsertAdapter<DeviceDescriptionEntity>

  private val __deleteAdapterOfDeviceDescriptionEntity: EntityDeleteOrUpdateAdapter<DeviceDescriptionEntity>

  private val __updateAdapterOfDeviceDescriptionEntity: EntityDeleteOrUpdateAdapter<DeviceDescriptionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceDescriptionEntity = object : EntityInsertAdapter<DeviceDescriptionEntity>() {
      // The first value goes through nullif, so a description with id 0 gets a key chosen by the
      // database on insert, while a nonzero id is used as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDescriptionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        // A null result from uuidToString is bound as SQL NULL, since bindText takes no null.
        val _tmp_3: String? = __converters.uuidToString(entity.contextId)
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_3)
        }
        statement.bindText(4, entity.serialNumber)
        // The side is always bound as text, so deviceSideToString has to give a non-null String
        // for every side value.
        statement.bindText(5, __converters.deviceSideToString(entity.side))
        // Stored as 1 for true and 0 for false, since SQLite has no Boolean type.
        val _tmp_6: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        statement.bindText(7, entity.productKey)
        statement.bindText(8, entity.productVersion)
      }
    }
    this.__insertAdapterOfDeviceDescriptionEntity_1 = object : EntityInsertAdapter<DeviceDescriptionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDescriptionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        val _tmp_3: String? = __converters.uuidToString(entity.contextId)
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_3)
        }
        statement.bindText(4, entity.serialNumber)
        statement.bindText(5, __converters.deviceSideToString(entity.side))
        val _tmp_6: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        statement.bindText(7, entity.productKey)
        statement.bindText(8, entity.productVersion)
      }
    }
    this.__insertAdapterOfDeviceDescriptionEntity_2 = object : EntityInsertAdapter<DeviceDescriptionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDescriptionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        val _tmp_3: String? = __converters.uuidToString(entity.contextId)
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_3)
        }
        statement.bindText(4, entity.serialNumber)
        statement.bindText(5, __converters.deviceSideToString(entity.side))
        val _tmp_6: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        statement.bindText(7, entity.productKey)
        statement.bindText(8, entity.productVersion)
      }
    }
    this.__deleteAdapterOfDeviceDescriptionEntity = object : EntityDeleteOrUpdateAdapter<DeviceDescriptionEntity>() {
      // Removes by cached_device_description_id alone; the other fields of the entity play no
      // part.
      protected override fun createQuery(): String = "DELETE FROM `cache_device_descriptions` WHERE `cached_device_description_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDescriptionEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDeviceDescriptionEntity = object : EntityDeleteOrUpdateAdapter<DeviceDescriptionEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_device_descriptions` SET `cached_device_description_id` = ?,`device_data_set_id` = ?,`context_id` = ?,`serial_number` = ?,`side` = ?,`is_phone_ear` = ?,`product_key` = ?,`product_version` = ? WHERE `cached_device_description_id` = ?"

      // Binds all eight columns as the inserts do, then the id a second time at index 9 for the
      // WHERE clause, so the row keeps its key and 0 rows change if the id is unknown.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceDescriptionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        val _tmp_3: String? = __converters.uuidToString(entity.contextId)
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_3)
        }
        statement.bindText(4, entity.serialNumber)
        statement.bindText(5, __converters.deviceSideToString(entity.side))
        val _tmp_6: Int = if (entity.isPhoneEar) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        statement.bindText(7, entity.productKey)
        statement.bindText(8, entity.productVersion)
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * Returns one id per input description in list order.
   */
  public override suspend fun insertSuspend(objects: List<DeviceDescriptionEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: DeviceDescriptionEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * A description skipped by IGNORE returns -1, so callers can tell it from a stored one.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: DeviceDescriptionEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<DeviceDescriptionEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so a clash on the key removes the stored row and inserts this one,
   * returning its id.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DeviceDescriptionEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Waits on the calling thread for the transaction to finish and returns the assigned id.
   */
  public override fun insert(obj: DeviceDescriptionEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<DeviceDescriptionEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: DeviceDescriptionEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<DeviceDescriptionEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-row REPLACE on the blocking path; the list form below replaces each row in turn inside
   * one transaction.
   */
  public override fun insertOrReplace(obj: DeviceDescriptionEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<DeviceDescriptionEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDescriptionEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Each description is deleted by id inside one transaction; the method reports no count.
   */
  public override fun delete(objects: List<DeviceDescriptionEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDeviceDescriptionEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: DeviceDescriptionEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceDescriptionEntity.handle(_connection, obj)
    _result
  }

  /**
   * Adds up the rows changed across all given descriptions; with none given it returns 0.
   */
  public override fun update(vararg obj: DeviceDescriptionEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceDescriptionEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending form of the single update; returns 1 if the id matched a row, else 0.
   */
  public override suspend fun updateSuspend(obj: DeviceDescriptionEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDeviceDescriptionEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Returns no classes; the Converters above is constructed here, not requested from the
     * database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
