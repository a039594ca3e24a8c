/*
 * Implements DataSetConsentDao over the data_set_consent table, whose rows link a data set id to a
 * schema id. The constructor prepares five statement adapters: three inserts that differ only in
 * conflict handling, plus a delete and an update keyed on id. Each public method merely picks one
 * adapter and runs it through performBlocking or performSuspending. The flags false and true ask
 * for a writable connection inside a transaction, so a list call either commits every row or, once
 * an exception escapes, none.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
internal class DataSetConsentDao_Impl(
  __db: RoomDatabase,
) : DataSetConsentDao() {
  private val __db: RoomDatabase

  /**
   * Conflict mode ABORT: a row that breaks a key or other constraint throws, and the transaction
   * around the call is rolled back.
   */
  private val __insertAdapterOfDataSetConsentEntity: EntityInsertAdapter<DataSetConsentEntity>

  /**
   * Conflict mode IGNORE: a clashing row is skipped and reported with the id -1.
   */
  private val __insertAdapterOfDataSetConsentEntity_1: EntityInsertAdapter<DataSetConsentEntity>

  /**
   * Conflict mode REPLACE: a clashing stored row is deleted before the new one is written.
   */
  private val __insertAdapterOfDataSetConsentEntity_2: EntityInsertAdapter<DataSetConsentEntity>

  private val __deleteAdapterOfDataSetConsentEntity: EntityDeleteOrUpdateAdapter<DataSetConsentEntity>

  private val __updateAdapterOfDataSetConsentEntity: EntityDeleteOrUpdateAdapter<DataSetConsentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDataSetConsentEntity = object : EntityInsertAdapter<DataSetConsentEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key, which the insert
      // methods return; any other id, e.g. 12, is stored as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)"

      // Bind index 1 is id, 2 is data_set_id and 3 is schema_id, matching the column order of the
      // query above.
      protected override fun bind(statement: SQLiteStatement, entity: DataSetConsentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dataSetId)
        statement.bindText(3, entity.schemaId)
      }
    }
    this.__insertAdapterOfDataSetConsentEntity_1 = object : EntityInsertAdapter<DataSetConsentEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetConsentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dataSetId)
        statement.bindText(3, entity.schemaId)
      }
    }
    this.__insertAdapterOfDataSetConsentEntity_2 = object : EntityInsertAdapter<DataSetConsentEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetConsentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dataSetId)
        statement.bindText(3, entity.schemaId)
      }
    }
    this.__deleteAdapterOfDataSetConsentEntity = object : EntityDeleteOrUpdateAdapter<DataSetConsentEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `data_set_consent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetConsentEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDataSetConsentEntity = object : EntityDeleteOrUpdateAdapter<DataSetConsentEntity>() {
      // id is bound in SET and again in WHERE with the same value, so the key stays put; if no row
      // has that id, 0 rows change and nothing throws.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `data_set_consent` SET `id` = ?,`data_set_id` = ?,`schema_id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetConsentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dataSetId)
        statement.bindText(3, entity.schemaId)
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Returns one id per entity in list order; an empty list writes nothing and yields an empty
   * list.
   */
  public override suspend fun insertSuspend(objects: List<DataSetConsentEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: DataSetConsentEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: DataSetConsentEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<DataSetConsentEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so a key clash deletes the stored consent and inserts this one.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DataSetConsentEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocks the calling thread until the transaction finishes and returns the new id.
   */
  public override fun insert(obj: DataSetConsentEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<DataSetConsentEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: DataSetConsentEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<DataSetConsentEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: DataSetConsentEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<DataSetConsentEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetConsentEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Matches on id only, with one DELETE per entity; ids with no row are passed over.
   */
  public override fun delete(objects: List<DataSetConsentEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDataSetConsentEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: DataSetConsentEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDataSetConsentEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sum of changed rows, e.g. three entities of which one has no stored row give 2.
   */
  public override fun update(vararg obj: DataSetConsentEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDataSetConsentEntity.handleMultiple(_connection, obj)
    _result
  }

  public override suspend fun updateSuspend(obj: DataSetConsentEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDataSetConsentEntity.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty, as every column binds as a plain long or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
