/*
 * Implements the boot cycle state DAO on Room by handing each call a connection and routing it to
 * one of five statement adapters built once in the constructor. The three insert adapters bind the
 * same columns and differ only in their SQLite conflict clause (ABORT, IGNORE or REPLACE), which
 * decides what a duplicate key does. Blocking and suspending variants both run as writable
 * transactions, so a list insert or delete that throws part way leaves nothing committed. The
 * charging state is stored as the text name of its enum constant.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.model.device.HCBatteryChargingState
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class CacheBootCycleStateDao_Impl(
  __db: RoomDatabase,
) : CacheBootCycleStateDao() {
  /**
   * Database that supplies the connection and the write transaction for every method below.
   */
  private val __db: RoomDatabase

  /**
   * ABORT adapter: a key conflict throws, which ends the surrounding transaction without a commit.
   */
  private val __insertAdapterOfCacheBootCycleStateEntity: EntityInsertAdapter<CacheBootCycleStateEntity>

  /**
   * IGNORE adapter: a conflicting row is skipped, and Room reports its id as -1.
   */
  private val __insertAdapterOfCacheBootCycleStateEntity_1: EntityInsertAdapter<CacheBootCycleStateEntity>

  /**
   * REPLACE adapter: any row the new one conflicts with is deleted first, so the stored row is
   * swapped out whole and not merged field by field.
   */
  private val __insertAdapterOfCacheBootCycleStateEntity_2: EntityInsertAdapter<CacheBootCycleStateEntity>

  /**
   * Matches rows on the primary key only, so the entity's other fields play no part in a delete.
   */
  private val __deleteAdapterOfCacheBootCycleStateEntity: EntityDeleteOrUpdateAdapter<CacheBootCycleStateEntity>

  /**
   * Rewrites every column of the row whose key equals the entity's id.
   */
  private val __updateAdapterOfCacheBootCycleStateEntity: EntityDeleteOrUpdateAdapter<CacheBootCycleStateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCacheBootCycleStateEntity = object : EntityInsertAdapter<CacheBootCycleStateEntity>() {
      // nullif turns an id of 0 into NULL, so the database chooses the key for a new row. Any
      // other id is inserted as given and can collide with an existing row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheBootCycleStateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.duration)
        // Binds the state as its constant name, never its ordinal, so reordering the enum leaves
        // stored rows readable.
        statement.bindText(5, __HCBatteryChargingState_enumToString(entity.chargingState))
      }
    }
    // Binds the same values in the same order as the ABORT adapter; only the conflict clause
    // differs.
    this.__insertAdapterOfCacheBootCycleStateEntity_1 = object : EntityInsertAdapter<CacheBootCycleStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheBootCycleStateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.duration)
        statement.bindText(5, __HCBatteryChargingState_enumToString(entity.chargingState))
      }
    }
    // Same bindings again, under REPLACE.
    this.__insertAdapterOfCacheBootCycleStateEntity_2 = object : EntityInsertAdapter<CacheBootCycleStateEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheBootCycleStateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.duration)
        statement.bindText(5, __HCBatteryChargingState_enumToString(entity.chargingState))
      }
    }
    this.__deleteAdapterOfCacheBootCycleStateEntity = object : EntityDeleteOrUpdateAdapter<CacheBootCycleStateEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_boot_cycle_states` WHERE `cache_boot_cycle_state_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheBootCycleStateEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCacheBootCycleStateEntity = object : EntityDeleteOrUpdateAdapter<CacheBootCycleStateEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cache_boot_cycle_states` SET `cache_boot_cycle_state_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`duration` = ?,`charging_state` = ? WHERE `cache_boot_cycle_state_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheBootCycleStateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.deviceDataSetId)
        statement.bindLong(3, entity.bootCycleId)
        statement.bindLong(4, entity.duration)
        statement.bindText(5, __HCBatteryChargingState_enumToString(entity.chargingState))
        // Parameter 6 is the WHERE key. Binding the same id as parameter 1 leaves the key
        // unchanged, and when no row has that id nothing changes and the count is 0.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * Returns ids in the order of the list; an empty list inserts nothing and returns an empty list.
   */
  public override suspend fun insertSuspend(objects: List<CacheBootCycleStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: CacheBootCycleStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: CacheBootCycleStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<CacheBootCycleStateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs the REPLACE statement, so an existing row with the same key is deleted and inserted again
   * rather than updated in place.
   */
  public override suspend fun insertOrUpdateSuspend(obj: CacheBootCycleStateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Runs on the calling thread inside a write transaction.
   */
  public override fun insert(obj: CacheBootCycleStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<CacheBootCycleStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: CacheBootCycleStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<CacheBootCycleStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: CacheBootCycleStateEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<CacheBootCycleStateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCacheBootCycleStateEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Entities whose id has no row are passed over without an error.
   */
  public override fun delete(objects: List<CacheBootCycleStateEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCacheBootCycleStateEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: CacheBootCycleStateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // handle returns the number of rows changed: 1 if a row with the entity's id existed,
    // otherwise 0.
    _result += __updateAdapterOfCacheBootCycleStateEntity.handle(_connection, obj)
    _result
  }

  public override fun update(vararg obj: CacheBootCycleStateEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    // Adds up the changed rows over all entities; an empty vararg gives 0.
    _result += __updateAdapterOfCacheBootCycleStateEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: CacheBootCycleStateEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCacheBootCycleStateEntity.handle(_connection, obj)
    _result
  }

  /**
   * The when must cover every enum constant, so adding a constant fails to compile until a branch
   * is added here. The reverse mapping below needs the same string, or reading the row back
   * throws.
   */
  private fun __HCBatteryChargingState_enumToString(_value: HCBatteryChargingState): String = when (_value) {
    HCBatteryChargingState.CHARGING -> "CHARGING"
    HCBatteryChargingState.DISCHARGING -> "DISCHARGING"
    HCBatteryChargingState.UNDEFINED -> "UNDEFINED"
  }

  /**
   * Throws for any text other than the three names, for example a value written under a
   * since-renamed constant.
   */
  private fun __HCBatteryChargingState_stringToEnum(_value: String): HCBatteryChargingState = when (_value) {
    "CHARGING" -> HCBatteryChargingState.CHARGING
    "DISCHARGING" -> HCBatteryChargingState.DISCHARGING
    "UNDEFINED" -> HCBatteryChargingState.UNDEFINED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
