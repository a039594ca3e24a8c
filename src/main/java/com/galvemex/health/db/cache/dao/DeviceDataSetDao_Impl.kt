/*
 * Stores device data sets in the SQLite table cache_device_data_sets and reads them back, either
 * as flat DeviceDataSetEntity rows or as DeviceDataSetSelect objects that carry every related
 * child table. Writes go through five statement adapters built once in the init block; four of
 * them bind their columns through bindDataSetEntity, and the delete adapter binds only the key.
 * Each public method runs its work through performBlocking or performSuspending on the
 * RoomDatabase passed to the constructor, and the two Boolean arguments choose read-only versus
 * writable and with or without a transaction. Reads that return selects collect the data set ids
 * from the main query, fill one LongSparseArray per relation via a fetch helper, then step the
 * same statement again to assemble the results. Deletes remove data sets by read time, by device
 * serial number, by newest charging sequence number, or all at once.
 */
package com.galvemex.health.db.cache.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.select.DeviceDataSetSelect
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.model.Side
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.profile.Gender
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room DAO for cached device data sets. One instance holds the database handle, a single
 * Converters instance and five prepared adapters; none of them change after construction, so every
 * call on this object reuses the same SQL text and binding code. The caller supplies the
 * RoomDatabase, and nothing in the class opens or closes connections itself: each method borrows a
 * connection for the length of its lambda.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DeviceDataSetDao_Impl(
  `__db`: RoomDatabase,
) : DeviceDataSetDao() {
  /**
   * Database handle that every perform call uses to get a connection. It is also the only route to
   * the driver, so all statements run against the database given to the constructor.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance shared by every bind and read. It turns UUIDs and Instants into stored
   * strings and back, and also decodes device side, gender and date of birth. It is initialized
   * before the init block runs, because Kotlin runs property initializers and init blocks in
   * declaration order.
   */
  private val __converters: Converters = Converters()

  /**
   * Insert adapter whose SQL uses OR ABORT, so a conflict on a constraint fails the statement and
   * the error reaches the caller. Both insert and insertSuspend, for one entity and for lists, use
   * this adapter.
   */
  private val __insertAdapterOfDeviceDataSetEntity: EntityInsertAdapter<DeviceDataSetEntity>

  /**
   * Insert adapter whose SQL uses OR IGNORE. A row that would break a constraint is skipped
   * instead of failing, and Room reports -1 as its id.
   */
  private val __insertAdapterOfDeviceDataSetEntity_1: EntityInsertAdapter<DeviceDataSetEntity>

  /**
   * Insert adapter whose SQL uses OR REPLACE. SQLite deletes the row that conflicts and then
   * inserts the new values, so the row ends up holding exactly the bound entity.
   */
  private val __insertAdapterOfDeviceDataSetEntity_2: EntityInsertAdapter<DeviceDataSetEntity>

  /**
   * Delete adapter; it matches rows by cache_data_set_id only, so the other fields of the entity
   * passed in play no part in choosing the row.
   */
  private val __deleteAdapterOfDeviceDataSetEntity: EntityDeleteOrUpdateAdapter<DeviceDataSetEntity>

  /**
   * Update adapter that rewrites all four columns of the row whose key equals the entity id.
   */
  private val __updateAdapterOfDeviceDataSetEntity: EntityDeleteOrUpdateAdapter<DeviceDataSetEntity>
  /**
   * Builds the adapters once. Each anonymous object supplies its SQL through createQuery and fills
   * the placeholders through bind, and Room prepares and runs the statement on whatever connection
   * the calling method passes in.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceDataSetEntity = object : EntityInsertAdapter<DeviceDataSetEntity>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so for an integer primary key SQLite picks
      // the next key itself. Example: an entity with id 0 gets a database-chosen key and that key
      // is returned; an entity with id 7 is stored with key 7.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
        // The same four-column binding serves all three insert adapters and the update adapter, so
        // parameter positions 1 to 4 must keep the column order written in each query: key,
        // identifier, read_at, fitting_date.
        bindDataSetEntity(statement, entity)
      }
    }
    this.__insertAdapterOfDeviceDataSetEntity_1 = object : EntityInsertAdapter<DeviceDataSetEntity>() {
      // Same column list and nullif trick as the aborting insert; only the conflict clause
      // differs. With a fixed id that already exists, nothing is written and the returned id is
      // -1.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
        bindDataSetEntity(statement, entity)
      }
    }
    this.__insertAdapterOfDeviceDataSetEntity_2 = object : EntityInsertAdapter<DeviceDataSetEntity>() {
      // With REPLACE, an entity whose id already exists overwrites that row. An entity with id 0
      // still gets a fresh key through nullif, so it never replaces an existing row by key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
        bindDataSetEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfDeviceDataSetEntity = object : EntityDeleteOrUpdateAdapter<DeviceDataSetEntity>() {
      // Deletes exactly one row per entity at most; an entity whose key is not in the table
      // changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `cache_device_data_sets` WHERE `cache_data_set_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
        // Only the primary key is bound, so position 1 here is the key and nothing else from the
        // entity is read.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDeviceDataSetEntity = object : EntityDeleteOrUpdateAdapter<DeviceDataSetEntity>() {
      // The SET list includes the key itself, so position 1 rewrites cache_data_set_id with the
      // same value that position 5 matches. OR ABORT makes a constraint conflict fail the
      // statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `cache_device_data_sets` SET `cache_data_set_id` = ?,`identifier` = ?,`read_at` = ?,`fitting_date` = ? WHERE `cache_data_set_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
        // Positions 1 to 4 receive the new column values in SET order. Unlike the inserts,
        // position 1 has no nullif here, so an entity with id 0 only matches a row whose key is 0.
        bindDataSetEntity(statement, entity)
        // Position 5 is the WHERE key. Example: an entity with id 12 binds 12 at positions 1 and
        // 5, so the row keeps key 12 and its other three columns are replaced.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Binds the four columns of a data set row in table order. Position 1 takes the raw id, and the
   * insert SQL maps 0 to NULL; positions 2 to 4 take strings made by the shared converters. When a
   * converter yields null, the parameter is bound as SQL NULL instead of text.
   */
  private fun bindDataSetEntity(statement: SQLiteStatement, entity: DeviceDataSetEntity) {
    statement.bindLong(1, entity.id)
    // The identifier is stored as text produced by uuidToString; the read paths decode it with
    // stringToUuid and fail if that decoding gives null.
    val _tmp: String? = this.__converters.uuidToString(entity.identifier)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    // read_at holds the converter's text form of the Instant, and the WHERE clauses on read_at
    // compare that text, so any ordering follows the strings this converter writes.
    val _tmp_1: String? = this.__converters.instantToString(entity.readAt)
    if (_tmp_1 == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmp_1)
    }
    // fitting_date goes through the same Instant converter as read_at; removeDataSetsBySeqNumbers
    // later matches it by text equality, so the same converter must produce the value it is
    // searched with.
    val _tmp_2: String? = this.__converters.instantToString(entity.fittingDate)
    if (_tmp_2 == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmp_2)
    }
  }

  /**
   * Inserts every entity in one writable transaction and returns the new keys in list order.
   * Because the adapter aborts on conflict and the work runs inside a transaction, one failing
   * entity makes the call throw and none of the list stays written. An empty list returns an empty
   * list.
   */
  public override suspend fun insertSuspend(objects: List<DeviceDataSetEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Suspending single insert. It returns the stored key, which is the database-chosen key when the
   * entity id was 0.
   */
  public override suspend fun insertSuspend(obj: DeviceDataSetEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Suspending insert that skips a conflicting row instead of failing; the caller gets -1 for a
   * skipped entity and the new key otherwise.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: DeviceDataSetEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * List form of the ignoring insert; the result has one entry per entity in input order, with -1
   * for each skipped one. Example: three entities where the second clashes yields [k1, -1, k3].
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<DeviceDataSetEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs on the replacing adapter, the same one insertOrReplace uses, so an existing key is
   * overwritten through SQLite's delete-then-insert rather than an UPDATE statement.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DeviceDataSetEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart of insertSuspend. It holds the calling thread until the transaction ends
   * and returns the stored key.
   */
  public override fun insert(obj: DeviceDataSetEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list insert in one transaction; keys come back in input order, and a conflict
   * anywhere throws and leaves none of the list written.
   */
  public override fun insert(objects: List<DeviceDataSetEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking single insert that ignores conflicts; -1 signals that the row was skipped.
   */
  public override fun insertOrIgnore(obj: DeviceDataSetEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list form of the ignoring insert, with one result per input entity and -1 for each
   * skipped one.
   */
  public override fun insertOrIgnore(objects: List<DeviceDataSetEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking single upsert through OR REPLACE; it returns the key of the row now holding the
   * entity.
   */
  public override fun insertOrReplace(obj: DeviceDataSetEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list upsert; every entity either replaces the row with its key or is inserted, all
   * inside one transaction.
   */
  public override fun insertOrReplace(objects: List<DeviceDataSetEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeviceDataSetEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity's row by key inside one transaction. The count that handleMultiple returns
   * is dropped, so callers cannot tell how many rows actually existed.
   */
  public override fun delete(objects: List<DeviceDataSetEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDeviceDataSetEntity.handleMultiple(_connection, objects)
    // The lambda must yield Unit to match the declared return type, because the last expression
    // above it evaluates to the affected-row count.
    Unit
  }

  /**
   * Returns the number of rows changed: 1 when the key exists, 0 when no row has that id.
   */
  public override fun update(obj: DeviceDataSetEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfDeviceDataSetEntity.handle(_connection, obj)
  }

  /**
   * Sums the changed rows over all given entities. Example: three entities, two of which exist,
   * returns 2; an empty vararg returns 0.
   */
  public override fun update(vararg obj: DeviceDataSetEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfDeviceDataSetEntity.handleMultiple(_connection, obj)
  }

  /**
   * Suspending single update with the same result rule: 1 when the key exists, otherwise 0.
   */
  public override suspend fun updateSuspend(obj: DeviceDataSetEntity): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDeviceDataSetEntity.handle(_connection, obj)
  }

  /**
   * Loads every data set linked to a device description with the given serial number, with all
   * relations attached. It runs read-only inside a transaction so the main query and the relation
   * queries see the same database state. The inner join yields one row per matching description,
   * so the result has one select per joined row.
   */
  public override suspend fun readDataSets(serialNumber: String): List<DeviceDataSetSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmtSql: String = """
            |SELECT      cache_device_data_sets.*
            |FROM        cache_device_data_sets
            |INNER JOIN  cache_device_descriptions
            |ON          cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id
            |WHERE       cache_device_descriptions.serial_number = ?
        """.trimMargin()
    // The statement is closed in the finally block even when assembling the selects throws, for
    // example on a missing required relation.
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      var _argIndex: Int = 1
      // Position 1 is the only placeholder: the serial_number filter on the descriptions table.
      _stmt.bindText(_argIndex, serialNumber)
      // readDataSetSelects steps this statement twice, and reset between the passes keeps the
      // bound serial number, so both passes see the same rows.
      readDataSetSelects(_connection, _stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as the serial-only read, but it keeps only data sets whose read_at text is strictly
   * greater than the given instant; a data set read exactly at lastCapturedAt is left out.
   */
  public override suspend fun readDataSets(serialNumber: String, lastCapturedAt: Instant): List<DeviceDataSetSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmtSql: String = """
            |SELECT      cache_device_data_sets.*
            |FROM        cache_device_data_sets
            |INNER JOIN  cache_device_descriptions
            |ON          cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id
            |WHERE       cache_device_descriptions.serial_number = ?
            |AND         cache_device_data_sets.read_at > ?
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, serialNumber)
      // Position 2 matches the read_at placeholder, which comes after the serial number in the
      // SQL.
      _argIndex = 2
      // The instant is turned into text with the same converter used when rows are written, so the
      // comparison is between strings in one format.
      val _tmp: String? = this.__converters.instantToString(lastCapturedAt)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      // Assembly runs on this statement with both parameters bound; see readDataSetSelects for the
      // two-pass flow.
      readDataSetSelects(_connection, _stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the bare rows of cache_device_data_sets with no relations. The flags mean read-only and
   * no transaction, since only one statement runs. An empty table yields an empty list.
   */
  public override suspend fun getAllEntities(): List<DeviceDataSetEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmtSql: String = "SELECT * FROM cache_device_data_sets"
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      // Column positions are looked up by name because the query uses SELECT *, and a missing
      // column throws at once instead of reading the wrong data.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "cache_data_set_id")
      val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
      val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "read_at")
      val _columnIndexOfFittingDate: Int = getColumnIndexOrThrow(_stmt, "fitting_date")
      val _result: MutableList<DeviceDataSetEntity> = mutableListOf<DeviceDataSetEntity>()
      // Each step produces one entity; the loop ends when step returns false after the last row.
      while (_stmt.step()) {
        val _item: DeviceDataSetEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIdentifier: UUID
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfIdentifier)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfIdentifier)
        }
        // A NULL identifier, or text the converter cannot turn into a UUID, ends the whole read
        // with an IllegalStateException from error, so one bad row fails the call.
        val _tmp_1: UUID? = this.__converters.stringToUuid(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
        } else {
          _tmpIdentifier = _tmp_1
        }
        val _tmpReadAt: Instant
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfReadAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfReadAt)
        }
        // read_at is required: a NULL or undecodable value throws the same way as the identifier.
        val _tmp_3: Instant? = this.__converters.stringToInstant(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpReadAt = _tmp_3
        }
        val _tmpFittingDate: Instant
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfFittingDate)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfFittingDate)
        }
        // fitting_date is required as well, with the same failure when it is NULL.
        val _tmp_5: Instant? = this.__converters.stringToInstant(_tmp_4)
        if (_tmp_5 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpFittingDate = _tmp_5
        }
        // Entity fields follow table order: key, identifier, read_at, fitting_date.
        _item = DeviceDataSetEntity(_tmpId, _tmpIdentifier, _tmpReadAt, _tmpFittingDate)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads every data set with all relations, inside a read-only transaction. With an empty table
   * the first pass finds no keys, each fetch helper returns at once on its empty map, and the
   * result is an empty list.
   */
  public override suspend fun getAllDeviceDataSets(): List<DeviceDataSetSelect> = performSuspending(__db, true, true) { _connection ->
    val _stmtSql: String = "SELECT * FROM cache_device_data_sets"
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      readDataSetSelects(_connection, _stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows in cache_device_data_sets without a transaction, since only one read runs.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmtSql: String = "SELECT COUNT(*) FROM cache_device_data_sets"
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      val _result: Int
      // COUNT(*) always returns one row, so the 0 branch only guards a step that yields nothing.
      if (_stmt.step()) {
        val _tmp: Int
        // The driver returns the count as Long, and toInt narrows it to the declared Int result.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every data set whose read_at is at or before the given instant, inside a writable
   * transaction. Example: with rows read at t1 < t2 < t3 and capturedAt = t2, rows t1 and t2 go
   * and t3 stays. The comparison uses the stored text.
   */
  public override suspend fun removeDataSetsEarlier(capturedAt: Instant): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtSql: String = """
            |DELETE FROM cache_device_data_sets
            |WHERE       read_at <= ?
         """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      var _argIndex: Int = 1
      // The cutoff is converted with the same Instant converter used on insert; if it yields null,
      // the NULL bound makes the comparison never true, so nothing is deleted.
      val _tmp: String? = this.__converters.instantToString(capturedAt)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      // A DELETE has no result rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes data sets of one device, found through cache_device_descriptions by serial number,
   * whose read_at is at or before the cutoff. The subquery picks the keys, and the outer DELETE
   * then removes those rows from cache_device_data_sets only; data sets of other serial numbers
   * are untouched.
   */
  public override suspend fun removeDeviceDataSetsEarlier(serialNumber: String, capturedAt: Instant): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtSql: String = """
            |DELETE FROM cache_device_data_sets
            |WHERE       cache_data_set_id
            |IN
            |    (
            |    SELECT      cache_device_data_sets.cache_data_set_id
            |    FROM        cache_device_data_sets
            |    INNER JOIN  cache_device_descriptions
            |    ON          cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id
            |    WHERE       serial_number = ?
            |    AND         read_at <= ?
            |    )
         """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      var _argIndex: Int = 1
      // Position 1 is serial_number and position 2 is read_at, in the order the placeholders
      // appear in the subquery.
      _stmt.bindText(_argIndex, serialNumber)
      _argIndex = 2
      val _tmp: String? = this.__converters.instantToString(capturedAt)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      // One step runs the DELETE; the statement returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the data sets of one device and fitting date whose newest charging period sequence
   * number is at or below chargingSeqNumber. The inner query joins charging periods and
   * descriptions, groups by data set and takes MAX(sequence_number). Example: data set A with
   * periods 3 and 5 has newest 5, B with period 2 has newest 2; with chargingSeqNumber 4 only B is
   * deleted. A data set without charging periods drops out of the inner join and is never deleted
   * here.
   */
  public override suspend fun removeDataSetsBySeqNumbers(
    serialNumber: String,
    fittingDate: Instant,
    chargingSeqNumber: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtSql: String = """
            |DELETE FROM cache_device_data_sets
            |WHERE       cache_data_set_id
            |IN
            |    (
            |    SELECT  cache_data_set_id
            |    FROM
            |        (
            |        SELECT      cache_device_data_sets.cache_data_set_id,
            |                    MAX(cache_charging_periods.sequence_number) AS newest_seq_number
            |        FROM        cache_device_data_sets
            |        INNER JOIN  cache_charging_periods
            |        ON          cache_device_data_sets.cache_data_set_id = cache_charging_periods.device_data_set_id
            |        INNER JOIN  cache_device_descriptions
            |        ON          cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id
            |        WHERE       fitting_date = ?
            |        AND         serial_number = ?
            |        GROUP BY    cache_device_data_sets.cache_data_set_id
            |        )
            |    WHERE   newest_seq_number <= ?
            |    )
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      var _argIndex: Int = 1
      // Position 1 is fitting_date, because the SQL tests it before serial_number. It is matched
      // by text equality, so the instant must convert to exactly the stored string.
      val _tmp: String? = this.__converters.instantToString(fittingDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      // Position 2 is the serial number from the descriptions table.
      _stmt.bindText(_argIndex, serialNumber)
      _argIndex = 3
      // Position 3 is the upper bound compared with each data set's newest sequence number; the
      // Int is widened to Long for binding.
      _stmt.bindLong(_argIndex, chargingSeqNumber.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row of cache_device_data_sets in one writable transaction; the main table ends
   * up empty.
   */
  public override suspend fun removeAllData(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtSql: String = "DELETE FROM cache_device_data_sets"
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // Collects the data set ids of all rows, loads every relation for them, then rereads the rows
  // and assembles one select per data set.
  private fun readDataSetSelects(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<DeviceDataSetSelect> {
    // Column positions come from the statement by name, since callers pass SELECT * statements,
    // and they stay valid for both passes over the same statement.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "cache_data_set_id")
    val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
    val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "read_at")
    val _columnIndexOfFittingDate: Int = getColumnIndexOrThrow(_stmt, "fitting_date")
    // Single-valued relations start with a null slot per data set id; the fetch helpers replace
    // the slot when a child row exists.
    val _collectionBootCycleStateEntity: LongSparseArray<CacheBootCycleStateEntity?> = LongSparseArray<CacheBootCycleStateEntity?>()
    val _collectionDeviceDescriptionEntity: LongSparseArray<DeviceDescriptionEntity?> = LongSparseArray<DeviceDescriptionEntity?>()
    val _collectionHealthProfileEntity: LongSparseArray<CacheHealthProfileEntity?> = LongSparseArray<CacheHealthProfileEntity?>()
    // To-many relations start with an empty list per data set id, which the fetch helpers append
    // to, so a data set with no children ends up with an empty list, never null.
    val _collectionChargingPeriodEntity: LongSparseArray<MutableList<CacheChargingPeriodEntity>> = LongSparseArray<MutableList<CacheChargingPeriodEntity>>()
    val _collectionUsagePeriodTimeEntity: LongSparseArray<MutableList<CacheUsagePeriodTimeEntity>> = LongSparseArray<MutableList<CacheUsagePeriodTimeEntity>>()
    val _collectionUsagePeriodBootTimeEntity: LongSparseArray<MutableList<CacheUsagePeriodBootTimeEntity>> = LongSparseArray<MutableList<CacheUsagePeriodBootTimeEntity>>()
    val _collectionUsagePeriodDoubleTapStatsEntity: LongSparseArray<MutableList<CacheUsagePeriodDoubleTapStatsEntity>> = LongSparseArray<MutableList<CacheUsagePeriodDoubleTapStatsEntity>>()
    val _collectionUsagePeriodExerciseMinutesEntity: LongSparseArray<MutableList<CacheUsagePeriodExerciseMinutesEntity>> = LongSparseArray<MutableList<CacheUsagePeriodExerciseMinutesEntity>>()
    val _collectionActivityTimeEntity: LongSparseArray<MutableList<CacheActivityTimeEntity>> = LongSparseArray<MutableList<CacheActivityTimeEntity>>()
    val _collectionAmbientTimeEntity: LongSparseArray<MutableList<CacheAmbientTimeEntity>> = LongSparseArray<MutableList<CacheAmbientTimeEntity>>()
    val _collectionEnergyEntity: LongSparseArray<MutableList<CacheEnergyEntity>> = LongSparseArray<MutableList<CacheEnergyEntity>>()
    val _collectionRunningDistanceEntity: LongSparseArray<MutableList<CacheRunningDistanceEntity>> = LongSparseArray<MutableList<CacheRunningDistanceEntity>>()
    val _collectionStepCountEntity: LongSparseArray<MutableList<CacheStepCountEntity>> = LongSparseArray<MutableList<CacheStepCountEntity>>()
    val _collectionStreamingTimeEntity: LongSparseArray<MutableList<CacheStreamingTimeEntity>> = LongSparseArray<MutableList<CacheStreamingTimeEntity>>()
    val _collectionUsageTimeEntity: LongSparseArray<MutableList<CacheIntervalEntity>> = LongSparseArray<MutableList<CacheIntervalEntity>>()
    val _collectionWalkingDistanceEntity: LongSparseArray<MutableList<CacheWalkingDistanceEntity>> = LongSparseArray<MutableList<CacheWalkingDistanceEntity>>()
    val _collectionTemperatureEntity: LongSparseArray<MutableList<CacheTemperatureEntity>> = LongSparseArray<MutableList<CacheTemperatureEntity>>()
    val _collectionHeartRateEntity: LongSparseArray<MutableList<CacheHeartRateEntity>> = LongSparseArray<MutableList<CacheHeartRateEntity>>()
    val _collectionDataSetConsentEntity: LongSparseArray<MutableList<DataSetConsentEntity>> = LongSparseArray<MutableList<DataSetConsentEntity>>()
    // First pass: only the key column is read, to learn which ids need relations loaded.
    while (_stmt.step()) {
      val _tmpKey: Long
      _tmpKey = _stmt.getLong(_columnIndexOfId)
      // Putting null again for a duplicate id changes nothing, so a key seen twice still gets only
      // one slot.
      _collectionBootCycleStateEntity.put(_tmpKey, null)
      _collectionDeviceDescriptionEntity.put(_tmpKey, null)
      _collectionHealthProfileEntity.put(_tmpKey, null)
      // The containsKey guard keeps one list per id, so rows that repeat an id, as joins can
      // produce, share a single list of children.
      if (!_collectionChargingPeriodEntity.containsKey(_tmpKey)) {
        _collectionChargingPeriodEntity.put(_tmpKey, mutableListOf<CacheChargingPeriodEntity>())
      }
      if (!_collectionUsagePeriodTimeEntity.containsKey(_tmpKey)) {
        _collectionUsagePeriodTimeEntity.put(_tmpKey, mutableListOf<CacheUsagePeriodTimeEntity>())
      }
      if (!_collectionUsagePeriodBootTimeEntity.containsKey(_tmpKey)) {
        _collectionUsagePeriodBootTimeEntity.put(_tmpKey, mutableListOf<CacheUsagePeriodBootTimeEntity>())
      }
      if (!_collectionUsagePeriodDoubleTapStatsEntity.containsKey(_tmpKey)) {
        _collectionUsagePeriodDoubleTapStatsEntity.put(_tmpKey, mutableListOf<CacheUsagePeriodDoubleTapStatsEntity>())
      }
      if (!_collectionUsagePeriodExerciseMinutesEntity.containsKey(_tmpKey)) {
        _collectionUsagePeriodExerciseMinutesEntity.put(_tmpKey, mutableListOf<CacheUsagePeriodExerciseMinutesEntity>())
      }
      if (!_collectionActivityTimeEntity.containsKey(_tmpKey)) {
        _collectionActivityTimeEntity.put(_tmpKey, mutableListOf<CacheActivityTimeEntity>())
      }
      if (!_collectionAmbientTimeEntity.containsKey(_tmpKey)) {
        _collectionAmbientTimeEntity.put(_tmpKey, mutableListOf<CacheAmbientTimeEntity>())
      }
      if (!_collectionEnergyEntity.containsKey(_tmpKey)) {
        _collectionEnergyEntity.put(_tmpKey, mutableListOf<CacheEnergyEntity>())
      }
      if (!_collectionRunningDistanceEntity.containsKey(_tmpKey)) {
        _collectionRunningDistanceEntity.put(_tmpKey, mutableListOf<CacheRunningDistanceEntity>())
      }
      if (!_collectionStepCountEntity.containsKey(_tmpKey)) {
        _collectionStepCountEntity.put(_tmpKey, mutableListOf<CacheStepCountEntity>())
      }
      if (!_collectionStreamingTimeEntity.containsKey(_tmpKey)) {
        _collectionStreamingTimeEntity.put(_tmpKey, mutableListOf<CacheStreamingTimeEntity>())
      }
      if (!_collectionUsageTimeEntity.containsKey(_tmpKey)) {
        _collectionUsageTimeEntity.put(_tmpKey, mutableListOf<CacheIntervalEntity>())
      }
      if (!_collectionWalkingDistanceEntity.containsKey(_tmpKey)) {
        _collectionWalkingDistanceEntity.put(_tmpKey, mutableListOf<CacheWalkingDistanceEntity>())
      }
      if (!_collectionHeartRateEntity.containsKey(_tmpKey)) {
        _collectionHeartRateEntity.put(_tmpKey, mutableListOf<CacheHeartRateEntity>())
      }
      if (!_collectionTemperatureEntity.containsKey(_tmpKey)) {
        _collectionTemperatureEntity.put(_tmpKey, mutableListOf<CacheTemperatureEntity>())
      }
      // Consents are keyed by the same data set id as the other relations, although their table
      // names that column data_set_id.
      if (!_collectionDataSetConsentEntity.containsKey(_tmpKey)) {
        _collectionDataSetConsentEntity.put(_tmpKey, mutableListOf<DataSetConsentEntity>())
      }
    }
    // reset rewinds the statement so it can be stepped again from the first row; the bound
    // parameters are kept, so the second pass sees the same rows.
    _stmt.reset()
    // Each fetch fills only its own map, all on this connection inside the caller's transaction;
    // every map must be filled before the second pass reads it.
    fetchBootCycleStates(_connection, _collectionBootCycleStateEntity)
    fetchDeviceDescriptions(_connection, _collectionDeviceDescriptionEntity)
    fetchHealthProfiles(_connection, _collectionHealthProfileEntity)
    fetchChargingPeriods(_connection, _collectionChargingPeriodEntity)
    fetchUsagePeriodTimes(_connection, _collectionUsagePeriodTimeEntity)
    fetchUsagePeriodBootTimes(_connection, _collectionUsagePeriodBootTimeEntity)
    fetchUsagePeriodDoubleTapStats(_connection, _collectionUsagePeriodDoubleTapStatsEntity)
    fetchUsagePeriodExerciseMinutes(_connection, _collectionUsagePeriodExerciseMinutesEntity)
    fetchActivityTimes(_connection, _collectionActivityTimeEntity)
    fetchAmbientTimes(_connection, _collectionAmbientTimeEntity)
    fetchEnergies(_connection, _collectionEnergyEntity)
    fetchRunningDistances(_connection, _collectionRunningDistanceEntity)
    fetchStepCounts(_connection, _collectionStepCountEntity)
    fetchStreamingTimes(_connection, _collectionStreamingTimeEntity)
    fetchUsageTimes(_connection, _collectionUsageTimeEntity)
    fetchWalkingDistances(_connection, _collectionWalkingDistanceEntity)
    fetchHeartRates(_connection, _collectionHeartRateEntity)
    fetchTemperatures(_connection, _collectionTemperatureEntity)
    fetchDataSetConsents(_connection, _collectionDataSetConsentEntity)
    val _result: MutableList<DeviceDataSetSelect> = mutableListOf<DeviceDataSetSelect>()
    // Second pass: one DeviceDataSetSelect is built per result row, in the order the query returns
    // them.
    while (_stmt.step()) {
      val _item: DeviceDataSetSelect
      val _tmpDataSetEntity: DeviceDataSetEntity
      val _tmpId: Long
      _tmpId = _stmt.getLong(_columnIndexOfId)
      val _tmpIdentifier: UUID
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfIdentifier)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfIdentifier)
      }
      // Identifier, read_at and fitting_date must all decode to non-null values; a failure throws
      // and the whole read fails.
      val _tmp_1: UUID? = this.__converters.stringToUuid(_tmp)
      if (_tmp_1 == null) {
        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
      } else {
        _tmpIdentifier = _tmp_1
      }
      val _tmpReadAt: Instant
      val _tmp_2: String?
      if (_stmt.isNull(_columnIndexOfReadAt)) {
        _tmp_2 = null
      } else {
        _tmp_2 = _stmt.getText(_columnIndexOfReadAt)
      }
      val _tmp_3: Instant? = this.__converters.stringToInstant(_tmp_2)
      if (_tmp_3 == null) {
        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
      } else {
        _tmpReadAt = _tmp_3
      }
      val _tmpFittingDate: Instant
      val _tmp_4: String?
      if (_stmt.isNull(_columnIndexOfFittingDate)) {
        _tmp_4 = null
      } else {
        _tmp_4 = _stmt.getText(_columnIndexOfFittingDate)
      }
      val _tmp_5: Instant? = this.__converters.stringToInstant(_tmp_4)
      if (_tmp_5 == null) {
        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
      } else {
        _tmpFittingDate = _tmp_5
      }
      // The parent entity is built first and then combined with its relations looked up by the
      // same key.
      _tmpDataSetEntity = DeviceDataSetEntity(_tmpId, _tmpIdentifier, _tmpReadAt, _tmpFittingDate)
      val _tmpBootCycleStateEntity: CacheBootCycleStateEntity?
      val _tmpKey_1: Long
      // The key is read again for each relation; each read returns the same cache_data_set_id of
      // the current row.
      _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
      _tmpBootCycleStateEntity = _collectionBootCycleStateEntity.get(_tmpKey_1)
      // Every data set must have a boot cycle state row; if none was found the slot is still null
      // and the read throws with this message.
      if (_tmpBootCycleStateEntity == null) {
        error("Relationship item 'bootCycleStateEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'cache_data_set_id' and entityColumn named 'device_data_set_id'.")
      }
      val _tmpDeviceDescriptionEntity: DeviceDescriptionEntity?
      val _tmpKey_2: Long
      _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
      _tmpDeviceDescriptionEntity = _collectionDeviceDescriptionEntity.get(_tmpKey_2)
      // A device description is required too. readDataSets joins on it, so it always exists there,
      // but getAllDeviceDataSets throws for a data set that has no description row.
      if (_tmpDeviceDescriptionEntity == null) {
        error("Relationship item 'deviceDescriptionEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'cache_data_set_id' and entityColumn named 'device_data_set_id'.")
      }
      val _tmpHealthProfileEntity: CacheHealthProfileEntity?
      val _tmpKey_3: Long
      _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
      // The health profile is optional: with no profile row the slot stays null and is passed on
      // as null without a check.
      _tmpHealthProfileEntity = _collectionHealthProfileEntity.get(_tmpKey_3)
      val _tmpChargingPeriodEntityCollection: MutableList<CacheChargingPeriodEntity>?
      val _tmpKey_4: Long
      _tmpKey_4 = _stmt.getLong(_columnIndexOfId)
      _tmpChargingPeriodEntityCollection = _collectionChargingPeriodEntity.get(_tmpKey_4)
      // After the first pass every key has a list, so this check fails only if a fetch removed the
      // key; a data set with no charging periods gets an empty list.
      if (_tmpChargingPeriodEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpUsagePeriodTimeEntityCollection: MutableList<CacheUsagePeriodTimeEntity>?
      val _tmpKey_5: Long
      _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
      _tmpUsagePeriodTimeEntityCollection = _collectionUsagePeriodTimeEntity.get(_tmpKey_5)
      if (_tmpUsagePeriodTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpUsagePeriodBootTimeEntityCollection: MutableList<CacheUsagePeriodBootTimeEntity>?
      val _tmpKey_6: Long
      _tmpKey_6 = _stmt.getLong(_columnIndexOfId)
      _tmpUsagePeriodBootTimeEntityCollection = _collectionUsagePeriodBootTimeEntity.get(_tmpKey_6)
      if (_tmpUsagePeriodBootTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpUsagePeriodDoubleTapStatsEntityCollection: MutableList<CacheUsagePeriodDoubleTapStatsEntity>?
      val _tmpKey_7: Long
      _tmpKey_7 = _stmt.getLong(_columnIndexOfId)
      _tmpUsagePeriodDoubleTapStatsEntityCollection =
          _collectionUsagePeriodDoubleTapStatsEntity.get(_tmpKey_7)
      if (_tmpUsagePeriodDoubleTapStatsEntityCollection == null) {
        error("Required value was null.")
      }
      // Every list relation below follows the same rule: present for each key, possibly empty.
      val _tmpUsagePeriodExerciseMinutesEntityCollection:
          MutableList<CacheUsagePeriodExerciseMinutesEntity>?
      val _tmpKey_8: Long
      _tmpKey_8 = _stmt.getLong(_columnIndexOfId)
      _tmpUsagePeriodExerciseMinutesEntityCollection =
          _collectionUsagePeriodExerciseMinutesEntity.get(_tmpKey_8)
      if (_tmpUsagePeriodExerciseMinutesEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpActivityTimeEntityCollection: MutableList<CacheActivityTimeEntity>?
      val _tmpKey_9: Long
      _tmpKey_9 = _stmt.getLong(_columnIndexOfId)
      _tmpActivityTimeEntityCollection = _collectionActivityTimeEntity.get(_tmpKey_9)
      if (_tmpActivityTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpAmbientTimeEntityCollection: MutableList<CacheAmbientTimeEntity>?
      val _tmpKey_10: Long
      _tmpKey_10 = _stmt.getLong(_columnIndexOfId)
      _tmpAmbientTimeEntityCollection = _collectionAmbientTimeEntity.get(_tmpKey_10)
      if (_tmpAmbientTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpEnergyEntityCollection: MutableList<CacheEnergyEntity>?
      val _tmpKey_11: Long
      _tmpKey_11 = _stmt.getLong(_columnIndexOfId)
      _tmpEnergyEntityCollection = _collectionEnergyEntity.get(_tmpKey_11)
      if (_tmpEnergyEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpRunningDistanceEntityCollection: MutableList<CacheRunningDistanceEntity>?
      val _tmpKey_12: Long
      _tmpKey_12 = _stmt.getLong(_columnIndexOfId)
      _tmpRunningDistanceEntityCollection = _collectionRunningDistanceEntity.get(_tmpKey_12)
      if (_tmpRunningDistanceEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpStepCountEntityCollection: MutableList<CacheStepCountEntity>?
      val _tmpKey_13: Long
      _tmpKey_13 = _stmt.getLong(_columnIndexOfId)
      _tmpStepCountEntityCollection = _collectionStepCountEntity.get(_tmpKey_13)
      if (_tmpStepCountEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpStreamingTimeEntityCollection: MutableList<CacheStreamingTimeEntity>?
      val _tmpKey_14: Long
      _tmpKey_14 = _stmt.getLong(_columnIndexOfId)
      _tmpStreamingTimeEntityCollection = _collectionStreamingTimeEntity.get(_tmpKey_14)
      if (_tmpStreamingTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpUsageTimeEntityCollection: MutableList<CacheIntervalEntity>?
      val _tmpKey_15: Long
      _tmpKey_15 = _stmt.getLong(_columnIndexOfId)
      _tmpUsageTimeEntityCollection = _collectionUsageTimeEntity.get(_tmpKey_15)
      if (_tmpUsageTimeEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpWalkingDistanceEntityCollection: MutableList<CacheWalkingDistanceEntity>?
      val _tmpKey_16: Long
      _tmpKey_16 = _stmt.getLong(_columnIndexOfId)
      _tmpWalkingDistanceEntityCollection = _collectionWalkingDistanceEntity.get(_tmpKey_16)
      if (_tmpWalkingDistanceEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpHeartRateEntityCollection: MutableList<CacheHeartRateEntity>?
      val _tmpKey_17: Long
      _tmpKey_17 = _stmt.getLong(_columnIndexOfId)
      _tmpHeartRateEntityCollection = _collectionHeartRateEntity.get(_tmpKey_17)
      if (_tmpHeartRateEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpTemperatureEntityCollection: MutableList<CacheTemperatureEntity>?
      val _tmpKey_18: Long
      _tmpKey_18 = _stmt.getLong(_columnIndexOfId)
      _tmpTemperatureEntityCollection = _collectionTemperatureEntity.get(_tmpKey_18)
      if (_tmpTemperatureEntityCollection == null) {
        error("Required value was null.")
      }
      val _tmpDataSetConsentEntityCollection: MutableList<DataSetConsentEntity>?
      val _tmpKey_19: Long
      _tmpKey_19 = _stmt.getLong(_columnIndexOfId)
      // Consent lists are looked up the same way, so a data set without consents carries an empty
      // list.
      _tmpDataSetConsentEntityCollection = _collectionDataSetConsentEntity.get(_tmpKey_19)
      if (_tmpDataSetConsentEntityCollection == null) {
        error("Required value was null.")
      }
      // The constructor takes the relations in a fixed order, heart rates before temperatures,
      // which differs from the order the maps were declared in; swapping two lists of the same
      // element type would not be caught by the compiler, so the order must match the select
      // class.
      _item =
          DeviceDataSetSelect(
              _tmpDataSetEntity, _tmpBootCycleStateEntity, _tmpDeviceDescriptionEntity,
              _tmpHealthProfileEntity, _tmpChargingPeriodEntityCollection,
              _tmpUsagePeriodTimeEntityCollection, _tmpUsagePeriodBootTimeEntityCollection,
              _tmpUsagePeriodDoubleTapStatsEntityCollection,
              _tmpUsagePeriodExerciseMinutesEntityCollection, _tmpActivityTimeEntityCollection,
              _tmpAmbientTimeEntityCollection, _tmpEnergyEntityCollection,
              _tmpRunningDistanceEntityCollection, _tmpStepCountEntityCollection,
              _tmpStreamingTimeEntityCollection, _tmpUsageTimeEntityCollection,
              _tmpWalkingDistanceEntityCollection, _tmpHeartRateEntityCollection,
              _tmpTemperatureEntityCollection, _tmpDataSetConsentEntityCollection)
      // Rows that repeat an id yield separate selects that share the same relation lists.
      _result += _item
    }
    // The list has one entry per row of the statement; an empty statement gives an empty list.
    return _result
  }

  /**
   * Maps the stored text of a boot cycle charging state to its enum by exact, case-sensitive name;
   * any other text throws IllegalArgumentException, which aborts the read that hit it.
   */
  private fun stringToBatteryChargingState(`value`: String): HCBatteryChargingState = when (value) {
    "CHARGING" -> HCBatteryChargingState.CHARGING
    "DISCHARGING" -> HCBatteryChargingState.DISCHARGING
    "UNDEFINED" -> HCBatteryChargingState.UNDEFINED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Fills single boot cycle state slots for the ids in the map. It builds one SELECT with an IN
   * list holding all keys, binds the keys, and for each returned row whose data set id is in the
   * map stores the entity in that slot. Ids with no matching row keep their null slot.
   */
  private fun fetchBootCycleStates(_connection: SQLiteConnection,
      _map: LongSparseArray<CacheBootCycleStateEntity?>) {
    // No ids means no query: the map is returned unchanged.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would need more than 999 bound parameters, the classic SQLite limit, so
    // the helper splits the map into chunks. Example: 2500 keys run as chunks of 999, 999 and 502,
    // each through this same function.
    if (_map.size() > 999) {
      // The false flag marks a single-valued relation: the helper gives each chunk fresh null
      // slots and copies the entities found back into this map.
      recursiveFetchLongSparseArray(_map, false) {
        fetchBootCycleStates(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The explicit column list fixes the result positions used below, from the row key at 0 to the
    // charging state at 4.
    _stringBuilder.append("SELECT `cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state` FROM `cache_boot_cycle_states` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key. Example: three ids make the clause IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the sparse array's own order, starting at position 1, one per placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column is missing from the result, the helper stops and the slots stay null,
      // which makes the caller's required-relation check throw.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions match the SELECT list above, so a change there must be mirrored in these
      // indexes.
      val _columnIndexOfCacheBootCycleStateId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfBootCycleId: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfChargingState: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only rows for requested ids are used; any other row is skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CacheBootCycleStateEntity
          val _tmpCacheBootCycleStateId: Long
          _tmpCacheBootCycleStateId = _stmt.getLong(_columnIndexOfCacheBootCycleStateId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpChargingState: HCBatteryChargingState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfChargingState)
          // The charging state text must be one of the three names known to the mapper above, or
          // the whole read throws.
          _tmpChargingState = stringToBatteryChargingState(_tmp)
          _item_1 = CacheBootCycleStateEntity(_tmpCacheBootCycleStateId, _tmpDeviceDataSetId,
              _tmpBootCycleId, _tmpDuration, _tmpChargingState)
          // put overwrites the slot, so when a data set has several boot cycle state rows, the
          // last row stepped is the one kept.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills single device description slots with the same IN-list flow as the boot cycle states; ids
   * with no description keep their null slot, which the caller treats as an error.
   */
  private fun fetchDeviceDescriptions(_connection: SQLiteConnection,
      _map: LongSparseArray<DeviceDescriptionEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        fetchDeviceDescriptions(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Eight columns, read below by fixed positions 0 to 7 in this order.
    _stringBuilder.append("SELECT `cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version` FROM `cache_device_descriptions` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCachedDeviceDescriptionId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfContextId: Int = 2
      val _columnIndexOfSerialNumber: Int = 3
      val _columnIndexOfSide: Int = 4
      val _columnIndexOfIsPhoneEar: Int = 5
      val _columnIndexOfProductKey: Int = 6
      val _columnIndexOfProductVersion: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DeviceDescriptionEntity
          val _tmpCachedDeviceDescriptionId: Long
          _tmpCachedDeviceDescriptionId =
              _stmt.getLong(_columnIndexOfCachedDeviceDescriptionId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpContextId: UUID
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContextId)
          }
          // context_id must decode to a UUID; a NULL value throws and fails the read.
          val _tmp_1: UUID? = this.__converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmpContextId = _tmp_1
          }
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSide)
          // The side text is decoded by the shared converter rather than by a local mapper.
          _tmpSide = this.__converters.stringToDeviceSide(_tmp_2)
          val _tmpIsPhoneEar: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          // Stored as an integer and read as nonzero means true. Example: 0 gives false, and 1 or
          // 2 give true.
          _tmpIsPhoneEar = _tmp_3 != 0
          val _tmpProductKey: String
          _tmpProductKey = _stmt.getText(_columnIndexOfProductKey)
          val _tmpProductVersion: String
          _tmpProductVersion = _stmt.getText(_columnIndexOfProductVersion)
          _item_1 = DeviceDescriptionEntity(_tmpCachedDeviceDescriptionId, _tmpDeviceDataSetId,
              _tmpContextId, _tmpSerialNumber, _tmpSide, _tmpIsPhoneEar, _tmpProductKey,
              _tmpProductVersion)
          // As with boot cycle states, a second description row for the same data set replaces the
          // first in the slot.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the optional health profile slots; a data set with no profile row keeps null, which the
   * caller accepts.
   */
  private fun fetchHealthProfiles(_connection: SQLiteConnection,
      _map: LongSparseArray<CacheHealthProfileEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        fetchHealthProfiles(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cached_health_profile_id`,`device_data_set_id`,`weight`,`height`,`gender`,`date_of_birth` FROM `cache_health_profiles` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCachedHealthProfileId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfWeight: Int = 2
      val _columnIndexOfHeight: Int = 3
      val _columnIndexOfGender: Int = 4
      val _columnIndexOfDateOfBirth: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CacheHealthProfileEntity
          val _tmpCachedHealthProfileId: Long
          _tmpCachedHealthProfileId = _stmt.getLong(_columnIndexOfCachedHealthProfileId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpWeight: Double
          // Weight and height are read as doubles with no conversion.
          _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          val _tmpHeight: Double
          _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          val _tmpGender: Gender
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGender)
          }
          // Gender goes through the converter and must come back non-null, or the read throws.
          val _tmp_1: Gender? = this.__converters.stringToGender(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.galvemex.health.profile.Gender', but it was NULL.")
          } else {
            _tmpGender = _tmp_1
          }
          val _tmpDateOfBirth: LocalDate
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          // The date of birth is stored as text and must decode to a LocalDate, or the read
          // throws.
          val _tmp_3: LocalDate? = this.__converters.stringToLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpDateOfBirth = _tmp_3
          }
          _item_1 = CacheHealthProfileEntity(_tmpCachedHealthProfileId, _tmpDeviceDataSetId,
              _tmpWeight, _tmpHeight, _tmpGender, _tmpDateOfBirth)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps the text of a charging period state by exact name. Only CHARGING and DISCHARGING are
   * accepted here, so any other value, UNDEFINED included, throws IllegalArgumentException.
   */
  private fun stringToChargingState(`value`: String): HCChargingPeriod.State = when (value) {
    "CHARGING" -> HCChargingPeriod.State.CHARGING
    "DISCHARGING" -> HCChargingPeriod.State.DISCHARGING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Appends every charging period row to its data set's list. Unlike the single-valued fetches,
   * each row adds an entry, so a data set with five periods gets five entities.
   */
  private fun fetchChargingPeriods(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheChargingPeriodEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // The true flag marks a to-many relation: the chunks share this map's list objects, so rows
      // found in any chunk land in the same lists without copying back.
      recursiveFetchLongSparseArray(_map, true) {
        fetchChargingPeriods(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_charging_period_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number` FROM `cache_charging_periods` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheChargingPeriodId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfBootCycleId: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfDuration: Int = 4
      val _columnIndexOfState: Int = 5
      val _columnIndexOfSequenceNumber: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // get returns the list created in the first pass, or null for an id that was not
        // requested; null rows are skipped.
        val _tmpRelation: MutableList<CacheChargingPeriodEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheChargingPeriodEntity
          val _tmpCacheChargingPeriodId: Long
          _tmpCacheChargingPeriodId = _stmt.getLong(_columnIndexOfCacheChargingPeriodId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          // start_time and duration come from the driver as Long and are narrowed with toInt to
          // match the entity's Int fields.
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpState: HCChargingPeriod.State
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfState)
          _tmpState = stringToChargingState(_tmp)
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheChargingPeriodEntity(_tmpCacheChargingPeriodId, _tmpDeviceDataSetId,
              _tmpBootCycleId, _tmpStartTime, _tmpDuration, _tmpState, _tmpSequenceNumber)
          // Entries are appended in the order SQLite returns rows; the query has no ORDER BY, so
          // that order is not set by the SQL.
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills usage period time lists from cache_usage_period_time; the six columns include boot
   * cycle, start, duration and sequence number, read by fixed positions 0 to 5.
   */
  private fun fetchUsagePeriodTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheUsagePeriodTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchUsagePeriodTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_usage_period_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number` FROM `cache_usage_period_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheUsagePeriodTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfBootCycleId: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfDuration: Int = 4
      val _columnIndexOfSequenceNumber: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheUsagePeriodTimeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheUsagePeriodTimeEntity
          val _tmpCacheUsagePeriodTimeId: Long
          _tmpCacheUsagePeriodTimeId = _stmt.getLong(_columnIndexOfCacheUsagePeriodTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheUsagePeriodTimeEntity(_tmpCacheUsagePeriodTimeId, _tmpDeviceDataSetId,
              _tmpBootCycleId, _tmpStartTime, _tmpDuration, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills usage period boot time lists; the time column stays a Long, while the sequence number is
   * narrowed to Int.
   */
  private fun fetchUsagePeriodBootTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheUsagePeriodBootTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchUsagePeriodBootTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_usage_period_boot_time_id`,`device_data_set_id`,`time`,`sequence_number` FROM `cache_usage_period_boot_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheUsagePeriodBootTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfTime: Int = 2
      val _columnIndexOfSequenceNumber: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheUsagePeriodBootTimeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheUsagePeriodBootTimeEntity
          val _tmpCacheUsagePeriodBootTimeId: Long
          _tmpCacheUsagePeriodBootTimeId = _stmt.getLong(_columnIndexOfCacheUsagePeriodBootTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheUsagePeriodBootTimeEntity(_tmpCacheUsagePeriodBootTimeId,
              _tmpDeviceDataSetId, _tmpTime, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills double-tap statistics lists; count is narrowed to Int while accumulated_latency keeps
   * its Long width.
   */
  private fun fetchUsagePeriodDoubleTapStats(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheUsagePeriodDoubleTapStatsEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchUsagePeriodDoubleTapStats(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_usage_period_double_tap_stats_id`,`device_data_set_id`,`count`,`accumulated_latency`,`sequence_number` FROM `cache_usage_period_double_tap_stats` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheUsagePeriodDoubleTapStatsId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfCount: Int = 2
      val _columnIndexOfAccumulatedLatency: Int = 3
      val _columnIndexOfSequenceNumber: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheUsagePeriodDoubleTapStatsEntity>? =
            _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheUsagePeriodDoubleTapStatsEntity
          val _tmpCacheUsagePeriodDoubleTapStatsId: Long
          _tmpCacheUsagePeriodDoubleTapStatsId =
              _stmt.getLong(_columnIndexOfCacheUsagePeriodDoubleTapStatsId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpAccumulatedLatency: Long
          _tmpAccumulatedLatency = _stmt.getLong(_columnIndexOfAccumulatedLatency)
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheUsagePeriodDoubleTapStatsEntity(_tmpCacheUsagePeriodDoubleTapStatsId,
              _tmpDeviceDataSetId, _tmpCount, _tmpAccumulatedLatency, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills exercise minute lists; the four minute counts sit at positions 2 to 5 and are each
   * narrowed to Int.
   */
  private fun fetchUsagePeriodExerciseMinutes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheUsagePeriodExerciseMinutesEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchUsagePeriodExerciseMinutes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number` FROM `cache_usage_period_exercise_minutes` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheUsagePeriodExerciseMinutesId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfModerateManual: Int = 2
      val _columnIndexOfModerateAutomatic: Int = 3
      val _columnIndexOfVigorousManual: Int = 4
      val _columnIndexOfVigorousAutomatic: Int = 5
      val _columnIndexOfSequenceNumber: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheUsagePeriodExerciseMinutesEntity>? =
            _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheUsagePeriodExerciseMinutesEntity
          val _tmpCacheUsagePeriodExerciseMinutesId: Long
          _tmpCacheUsagePeriodExerciseMinutesId =
              _stmt.getLong(_columnIndexOfCacheUsagePeriodExerciseMinutesId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpModerateManual: Int
          _tmpModerateManual = _stmt.getLong(_columnIndexOfModerateManual).toInt()
          val _tmpModerateAutomatic: Int
          _tmpModerateAutomatic = _stmt.getLong(_columnIndexOfModerateAutomatic).toInt()
          val _tmpVigorousManual: Int
          _tmpVigorousManual = _stmt.getLong(_columnIndexOfVigorousManual).toInt()
          val _tmpVigorousAutomatic: Int
          _tmpVigorousAutomatic = _stmt.getLong(_columnIndexOfVigorousAutomatic).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheUsagePeriodExerciseMinutesEntity(_tmpCacheUsagePeriodExerciseMinutesId,
              _tmpDeviceDataSetId, _tmpModerateManual, _tmpModerateAutomatic, _tmpVigorousManual,
              _tmpVigorousAutomatic, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills activity time lists from ten columns at fixed positions 0 to 9; the seven measured
   * values between key and sequence number are narrowed to Int.
   */
  private fun fetchActivityTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheActivityTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchActivityTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_activity_time_id`,`device_data_set_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`sequence_number` FROM `cache_activity_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheActivityTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfNoActivity: Int = 2
      val _columnIndexOfLowActivity: Int = 3
      val _columnIndexOfMediumActivity: Int = 4
      val _columnIndexOfHighActivity: Int = 5
      val _columnIndexOfOffBodyDetection: Int = 6
      val _columnIndexOfRecumbentPosition: Int = 7
      val _columnIndexOfUprightPosition: Int = 8
      val _columnIndexOfSequenceNumber: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheActivityTimeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheActivityTimeEntity
          val _tmpCacheActivityTimeId: Long
          _tmpCacheActivityTimeId = _stmt.getLong(_columnIndexOfCacheActivityTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpNoActivity: Int
          _tmpNoActivity = _stmt.getLong(_columnIndexOfNoActivity).toInt()
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          val _tmpOffBodyDetection: Int
          _tmpOffBodyDetection = _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
          val _tmpRecumbentPosition: Int
          _tmpRecumbentPosition = _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
          val _tmpUprightPosition: Int
          _tmpUprightPosition = _stmt.getLong(_columnIndexOfUprightPosition).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheActivityTimeEntity(_tmpCacheActivityTimeId, _tmpDeviceDataSetId,
              _tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity,
              _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills ambient time lists from eleven columns; the eight values between the data set id and the
   * sequence number are read as Int in the SELECT order.
   */
  private fun fetchAmbientTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheAmbientTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchAmbientTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number` FROM `cache_ambient_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheAmbientTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfSpeechInQuiet: Int = 2
      val _columnIndexOfQuiet: Int = 3
      val _columnIndexOfSpeechInNoise: Int = 4
      val _columnIndexOfNoise: Int = 5
      val _columnIndexOfReverberantSpeech: Int = 6
      val _columnIndexOfInCar: Int = 7
      val _columnIndexOfMusic: Int = 8
      val _columnIndexOfInputLevel: Int = 9
      val _columnIndexOfSequenceNumber: Int = 10
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheAmbientTimeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheAmbientTimeEntity
          val _tmpCacheAmbientTimeId: Long
          _tmpCacheAmbientTimeId = _stmt.getLong(_columnIndexOfCacheAmbientTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpSpeechInQuiet: Int
          _tmpSpeechInQuiet = _stmt.getLong(_columnIndexOfSpeechInQuiet).toInt()
          val _tmpQuiet: Int
          _tmpQuiet = _stmt.getLong(_columnIndexOfQuiet).toInt()
          val _tmpSpeechInNoise: Int
          _tmpSpeechInNoise = _stmt.getLong(_columnIndexOfSpeechInNoise).toInt()
          val _tmpNoise: Int
          _tmpNoise = _stmt.getLong(_columnIndexOfNoise).toInt()
          val _tmpReverberantSpeech: Int
          _tmpReverberantSpeech = _stmt.getLong(_columnIndexOfReverberantSpeech).toInt()
          val _tmpInCar: Int
          _tmpInCar = _stmt.getLong(_columnIndexOfInCar).toInt()
          val _tmpMusic: Int
          _tmpMusic = _stmt.getLong(_columnIndexOfMusic).toInt()
          val _tmpInputLevel: Int
          _tmpInputLevel = _stmt.getLong(_columnIndexOfInputLevel).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheAmbientTimeEntity(_tmpCacheAmbientTimeId, _tmpDeviceDataSetId,
              _tmpSpeechInQuiet, _tmpQuiet, _tmpSpeechInNoise, _tmpNoise, _tmpReverberantSpeech,
              _tmpInCar, _tmpMusic, _tmpInputLevel, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills energy lists; the four values at positions 2 to 5 must stay in the same order as the
   * entity constructor's parameters.
   */
  private fun fetchEnergies(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheEnergyEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchEnergies(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_energy_id`,`device_data_set_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`sequence_number` FROM `cache_energy` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheEnergyId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfNormal: Int = 2
      val _columnIndexOfResting: Int = 3
      val _columnIndexOfExerciseMinutesAutomatic: Int = 4
      val _columnIndexOfExerciseMinutesManual: Int = 5
      val _columnIndexOfSequenceNumber: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheEnergyEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheEnergyEntity
          val _tmpCacheEnergyId: Long
          _tmpCacheEnergyId = _stmt.getLong(_columnIndexOfCacheEnergyId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpNormal: Int
          _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
          val _tmpResting: Int
          _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
          val _tmpExerciseMinutesAutomatic: Int
          _tmpExerciseMinutesAutomatic =
              _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
          val _tmpExerciseMinutesManual: Int
          _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheEnergyEntity(_tmpCacheEnergyId, _tmpDeviceDataSetId, _tmpNormal,
              _tmpResting, _tmpExerciseMinutesAutomatic, _tmpExerciseMinutesManual,
              _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills running distance lists; each row carries one distance and a sequence number, both
   * narrowed to Int.
   */
  private fun fetchRunningDistances(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheRunningDistanceEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchRunningDistances(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number` FROM `cache_running_distance` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheRunningDistanceId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfRunningDistance: Int = 2
      val _columnIndexOfSequenceNumber: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheRunningDistanceEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheRunningDistanceEntity
          val _tmpCacheRunningDistanceId: Long
          _tmpCacheRunningDistanceId = _stmt.getLong(_columnIndexOfCacheRunningDistanceId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheRunningDistanceEntity(_tmpCacheRunningDistanceId, _tmpDeviceDataSetId,
              _tmpRunningDistance, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills step count lists with low, medium and high activity counts at positions 2 to 4.
   */
  private fun fetchStepCounts(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheStepCountEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchStepCounts(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number` FROM `cache_step_count` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheStepCountId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfLowActivity: Int = 2
      val _columnIndexOfMediumActivity: Int = 3
      val _columnIndexOfHighActivity: Int = 4
      val _columnIndexOfSequenceNumber: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheStepCountEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheStepCountEntity
          val _tmpCacheStepCountId: Long
          _tmpCacheStepCountId = _stmt.getLong(_columnIndexOfCacheStepCountId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpLowActivity: Int
          _tmpLowActivity = _stmt.getLong(_columnIndexOfLowActivity).toInt()
          val _tmpMediumActivity: Int
          _tmpMediumActivity = _stmt.getLong(_columnIndexOfMediumActivity).toInt()
          val _tmpHighActivity: Int
          _tmpHighActivity = _stmt.getLong(_columnIndexOfHighActivity).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheStepCountEntity(_tmpCacheStepCountId, _tmpDeviceDataSetId, _tmpLowActivity,
              _tmpMediumActivity, _tmpHighActivity, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills streaming time lists from eleven columns; positions 2 to 9 hold eight per-source values
   * that are passed to the entity in SELECT order, so reordering either side would swap values
   * silently.
   */
  private fun fetchStreamingTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheStreamingTimeEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchStreamingTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number` FROM `cache_streaming_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheStreamingTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfMediaStreamer: Int = 2
      val _columnIndexOfBleAudioBroadcast: Int = 3
      val _columnIndexOfBtA2DP: Int = 4
      val _columnIndexOfBtHfpPhone: Int = 5
      val _columnIndexOfBtHfpVoiceAssistance: Int = 6
      val _columnIndexOfRogerSchool: Int = 7
      val _columnIndexOfRogerAdult: Int = 8
      val _columnIndexOfAirstreamMic: Int = 9
      val _columnIndexOfSequenceNumber: Int = 10
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheStreamingTimeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheStreamingTimeEntity
          val _tmpCacheStreamingTimeId: Long
          _tmpCacheStreamingTimeId = _stmt.getLong(_columnIndexOfCacheStreamingTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpMediaStreamer: Int
          _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
          val _tmpBleAudioBroadcast: Int
          _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
          val _tmpBtA2DP: Int
          _tmpBtA2DP = _stmt.getLong(_columnIndexOfBtA2DP).toInt()
          val _tmpBtHfpPhone: Int
          _tmpBtHfpPhone = _stmt.getLong(_columnIndexOfBtHfpPhone).toInt()
          val _tmpBtHfpVoiceAssistance: Int
          _tmpBtHfpVoiceAssistance = _stmt.getLong(_columnIndexOfBtHfpVoiceAssistance).toInt()
          val _tmpRogerSchool: Int
          _tmpRogerSchool = _stmt.getLong(_columnIndexOfRogerSchool).toInt()
          val _tmpRogerAdult: Int
          _tmpRogerAdult = _stmt.getLong(_columnIndexOfRogerAdult).toInt()
          val _tmpAirstreamMic: Int
          _tmpAirstreamMic = _stmt.getLong(_columnIndexOfAirstreamMic).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheStreamingTimeEntity(_tmpCacheStreamingTimeId, _tmpDeviceDataSetId,
              _tmpMediaStreamer, _tmpBleAudioBroadcast, _tmpBtA2DP, _tmpBtHfpPhone,
              _tmpBtHfpVoiceAssistance, _tmpRogerSchool, _tmpRogerAdult, _tmpAirstreamMic,
              _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the usage time relation from cache_usage_time into CacheIntervalEntity objects; the row
   * key is cache_usage_time_id and the layout matches the usage period time table.
   */
  private fun fetchUsageTimes(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheIntervalEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchUsageTimes(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number` FROM `cache_usage_time` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheUsageTimeId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfBootCycleId: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfDuration: Int = 4
      val _columnIndexOfSequenceNumber: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheIntervalEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheIntervalEntity
          val _tmpCacheUsageTimeId: Long
          _tmpCacheUsageTimeId = _stmt.getLong(_columnIndexOfCacheUsageTimeId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheIntervalEntity(_tmpCacheUsageTimeId, _tmpDeviceDataSetId, _tmpBootCycleId,
              _tmpStartTime, _tmpDuration, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills walking distance lists; same shape as running distances, with one distance and a
   * sequence number per row.
   */
  private fun fetchWalkingDistances(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheWalkingDistanceEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchWalkingDistances(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_walking_distance_id`,`device_data_set_id`,`walking_distance`,`sequence_number` FROM `cache_walking_distance` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheWalkingDistanceId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfWalkingDistance: Int = 2
      val _columnIndexOfSequenceNumber: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheWalkingDistanceEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheWalkingDistanceEntity
          val _tmpCacheWalkingDistanceId: Long
          _tmpCacheWalkingDistanceId = _stmt.getLong(_columnIndexOfCacheWalkingDistanceId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheWalkingDistanceEntity(_tmpCacheWalkingDistanceId, _tmpDeviceDataSetId,
              _tmpWalkingDistance, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps stored heart rate measurement mode text by exact name to one of four values; any other
   * text throws IllegalArgumentException and aborts the read.
   */
  private fun stringToMeasurementMode(`value`: String): HCHeartRate.MeasurementMode = when (value) {
    "EXERCISE_MINUTES_AUTOMATIC" -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC
    "EXERCISE_MINUTES_MANUAL" -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL
    "PERIODIC_NORMAL" -> HCHeartRate.MeasurementMode.PERIODIC_NORMAL
    "PERIODIC_RESTING" -> HCHeartRate.MeasurementMode.PERIODIC_RESTING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Fills heart rate lists; each row also carries a boot cycle id, start time, quality factor and
   * a measurement mode decoded by the mapper above.
   */
  private fun fetchHeartRates(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheHeartRateEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchHeartRates(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number` FROM `cache_heart_rate` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheHeartRateId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfBootCycleId: Int = 2
      val _columnIndexOfStartTime: Int = 3
      val _columnIndexOfHeartRate: Int = 4
      val _columnIndexOfQualityFactor: Int = 5
      val _columnIndexOfMeasurementMode: Int = 6
      val _columnIndexOfSequenceNumber: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheHeartRateEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheHeartRateEntity
          val _tmpCacheHeartRateId: Long
          _tmpCacheHeartRateId = _stmt.getLong(_columnIndexOfCacheHeartRateId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpMeasurementMode: HCHeartRate.MeasurementMode
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMeasurementMode)
          // An unknown mode string throws here, so one bad heart rate row fails the whole select
          // read.
          _tmpMeasurementMode = stringToMeasurementMode(_tmp)
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheHeartRateEntity(_tmpCacheHeartRateId, _tmpDeviceDataSetId, _tmpBootCycleId,
              _tmpStartTime, _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills temperature lists with two readings per row at positions 2 and 3, plus the sequence
   * number.
   */
  private fun fetchTemperatures(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<CacheTemperatureEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchTemperatures(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cache_temperature_id`,`device_data_set_id`,`temperature_bte`,`temperature_ite`,`sequence_number` FROM `cache_temperature` WHERE `device_data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "device_data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCacheTemperatureId: Int = 0
      val _columnIndexOfDeviceDataSetId: Int = 1
      val _columnIndexOfTemperatureBte: Int = 2
      val _columnIndexOfTemperatureIte: Int = 3
      val _columnIndexOfSequenceNumber: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CacheTemperatureEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CacheTemperatureEntity
          val _tmpCacheTemperatureId: Long
          _tmpCacheTemperatureId = _stmt.getLong(_columnIndexOfCacheTemperatureId)
          val _tmpDeviceDataSetId: Long
          _tmpDeviceDataSetId = _stmt.getLong(_columnIndexOfDeviceDataSetId)
          val _tmpTemperatureBte: Int
          _tmpTemperatureBte = _stmt.getLong(_columnIndexOfTemperatureBte).toInt()
          val _tmpTemperatureIte: Int
          _tmpTemperatureIte = _stmt.getLong(_columnIndexOfTemperatureIte).toInt()
          val _tmpSequenceNumber: Int
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          _item_1 = CacheTemperatureEntity(_tmpCacheTemperatureId, _tmpDeviceDataSetId,
              _tmpTemperatureBte, _tmpTemperatureIte, _tmpSequenceNumber)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills consent lists from data_set_consent. This table keys rows by data_set_id and its own id
   * column, not by device_data_set_id, so the IN clause and the key lookup both use data_set_id.
   */
  private fun fetchDataSetConsents(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DataSetConsentEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fetchDataSetConsents(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`data_set_id`,`schema_id` FROM `data_set_consent` WHERE `data_set_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key lookup must name data_set_id; asking for device_data_set_id here would return -1
      // and leave every consent list empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "data_set_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDataSetId: Int = 1
      val _columnIndexOfSchemaId: Int = 2
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DataSetConsentEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DataSetConsentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataSetId: Long
          _tmpDataSetId = _stmt.getLong(_columnIndexOfDataSetId)
          val _tmpSchemaId: String
          // schema_id is read as non-null text and passed straight into the entity.
          _tmpSchemaId = _stmt.getText(_columnIndexOfSchemaId)
          _item_1 = DataSetConsentEntity(_tmpId, _tmpDataSetId, _tmpSchemaId)
          _tmpRelation += _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Companion exposing the converter classes the database builder must be given for this DAO.
   */
  public companion object {
    /**
     * The list is empty because Converters is created directly in this class, so no converter
     * instance has to be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
