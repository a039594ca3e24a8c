/*
 * Stores and reads heart-rate samples in the `live_heart_rate` SQLite table through Room, pairing
 * each sample with details of the device it came from. Five statement adapters are built once in
 * the constructor. The insert, replace, update and delete methods pass entities to these adapters
 * inside a Room transaction, either blocking the caller or suspending. The four query methods join
 * each sample to its `device_variation` row and return the results oldest first. A single
 * `Converters` instance turns `Instant` values and side values into and out of their stored text
 * form for every write and read, so all of them use the same format.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.select.LiveHeartRateSelect
import com.galvemex.health.model.Side

import java.time.Instant

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class LiveHeartRateDao_Impl(
  __db: RoomDatabase,
) : LiveHeartRateDao() {
  /**
   * Every method hands this database to `performBlocking` or `performSuspending`, which supply the
   * connection the adapters and prepared statements run on.
   */
  private val __db: RoomDatabase

  /**
   * This single instance is shared by all five adapters and all four queries. Because writes and
   * reads both go through it, the text stored in `time` is the same form that the range queries
   * bind and compare against.
   */
  private val __converters: Converters = Converters()

  /**
   * Plain insert: on a constraint conflict SQLite aborts the statement and the call throws.
   */
  private val __insertAdapterOfLiveHeartRateEntity: EntityInsertAdapter<LiveHeartRateEntity>

  /**
   * Conflicting rows are skipped without error. Room reports a skipped row as -1 in place of a row
   * ID.
   */
  private val __insertIgnoreAdapterOfLiveHeartRateEntity: EntityInsertAdapter<LiveHeartRateEntity>

  /**
   * On a conflict, SQLite deletes the existing row and then inserts this one.
   */
  private val __insertReplaceAdapterOfLiveHeartRateEntity: EntityInsertAdapter<LiveHeartRateEntity>

  /**
   * Rows are matched only by `device_id` plus `time`, so the entity's `heart_rate` and
   * `quality_factor` have no effect on which row is removed.
   */
  private val __deleteAdapterOfLiveHeartRateEntity: EntityDeleteOrUpdateAdapter<LiveHeartRateEntity>

  private val __updateAdapterOfLiveHeartRateEntity: EntityDeleteOrUpdateAdapter<LiveHeartRateEntity>
  /**
   * The adapters bind values in the same order as the columns named in their SQL. Adding or
   * reordering a column means changing the SQL text and the `bind` positions together.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLiveHeartRateEntity = object : EntityInsertAdapter<LiveHeartRateEntity>() {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: LiveHeartRateEntity) {
        // Both `Int` fields are widened to `Long` because SQLite binds integers as 64-bit values.
        // Positions 1 to 4 follow the column list: heart_rate, quality_factor, device_id, time.
        statement.bindLong(1, entity.heartRate.toLong())
        statement.bindLong(2, entity.qualityFactor.toLong())
        statement.bindLong(3, entity.deviceVariationId)
        // If the converter returns null, the column receives SQL NULL. Every reader below raises
        // an error on such a row, so a stored null `time` would make later queries fail.
        val _tmp: String? = __converters.instantToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
    this.__insertIgnoreAdapterOfLiveHeartRateEntity = object : EntityInsertAdapter<LiveHeartRateEntity>() {
      override fun createQuery(): String =
          "INSERT OR IGNORE INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)"

      // The binding is identical to the plain insert adapter, so the three insert variants differ
      // only in the conflict clause of their SQL.
      override fun bind(statement: SQLiteStatement, entity: LiveHeartRateEntity) {
        statement.bindLong(1, entity.heartRate.toLong())
        statement.bindLong(2, entity.qualityFactor.toLong())
        statement.bindLong(3, entity.deviceVariationId)
        val _tmp: String? = __converters.instantToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
    this.__insertReplaceAdapterOfLiveHeartRateEntity = object : EntityInsertAdapter<LiveHeartRateEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)"

      // This uses the same four bindings. Under REPLACE, a conflict on a unique or primary-key
      // constraint removes the old row before the new one is written.
      override fun bind(statement: SQLiteStatement, entity: LiveHeartRateEntity) {
        statement.bindLong(1, entity.heartRate.toLong())
        statement.bindLong(2, entity.qualityFactor.toLong())
        statement.bindLong(3, entity.deviceVariationId)
        val _tmp: String? = __converters.instantToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
    this.__deleteAdapterOfLiveHeartRateEntity = object : EntityDeleteOrUpdateAdapter<LiveHeartRateEntity>() {
      override fun createQuery(): String =
          "DELETE FROM `live_heart_rate` WHERE `device_id` = ? AND `time` = ?"

      // Position 1 is the device id and position 2 is the converted time, matching the two `?`
      // marks in the WHERE clause.
      override fun bind(statement: SQLiteStatement, entity: LiveHeartRateEntity) {
        statement.bindLong(1, entity.deviceVariationId)
        val _tmp: String? = __converters.instantToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
    this.__updateAdapterOfLiveHeartRateEntity = object : EntityDeleteOrUpdateAdapter<LiveHeartRateEntity>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `live_heart_rate` SET `heart_rate` = ?,`quality_factor` = ?,`device_id` = ?,`time` = ? WHERE `device_id` = ? AND `time` = ?"

      // The SET values and the WHERE key both come from the same entity. For example, an entity
      // with device 7 sets `device_id = 7` only on rows where `device_id` is already 7, and does
      // the same for `time`. The effect is to rewrite `heart_rate` and `quality_factor` of the row
      // with that key, never to move a sample.
      override fun bind(statement: SQLiteStatement, entity: LiveHeartRateEntity) {
        statement.bindLong(1, entity.heartRate.toLong())
        statement.bindLong(2, entity.qualityFactor.toLong())
        statement.bindLong(3, entity.deviceVariationId)
        val _tmp: String? = __converters.instantToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // Positions 5 and 6 repeat the key for the WHERE clause, so the same `instantToString`
        // conversion runs a second time.
        statement.bindLong(5, entity.deviceVariationId)
        val _tmp_1: String? = __converters.instantToString(entity.time)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_1)
        }
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, with row IDs returned in list order. If one row
   * hits an ABORT conflict, the exception rolls back the rows already inserted in this call.
   */
  override suspend fun insertSuspend(objects: List<LiveHeartRateEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * The result is the new row's ID, taken from the insert adapter.
   */
  override suspend fun insertSuspend(obj: LiveHeartRateEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * A row that conflicts is not written and does not throw. Room returns -1 for it in place of a
   * row ID.
   */
  override suspend fun insertOrIgnoreSuspend(obj: LiveHeartRateEntity) = performSuspending(__db, false, true) { _connection ->
    __insertIgnoreAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * This returns one entry per input entity, in input order. Entries for skipped rows are -1, so
   * callers can count how many rows were actually stored.
   */
  override suspend fun insertOrIgnoreSuspend(objects: List<LiveHeartRateEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertIgnoreAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * This goes through the REPLACE adapter. An existing row with a conflicting key is deleted and
   * the entity is inserted in its place, so it gets a new row ID.
   */
  override suspend fun insertOrUpdateSuspend(obj: LiveHeartRateEntity) = performSuspending(__db, false, true) { _connection ->
    __insertReplaceAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * The blocking variants do the same work as the suspending ones, but hold the calling thread
   * until the transaction commits or fails.
   */
  public override fun insert(obj: LiveHeartRateEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<LiveHeartRateEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: LiveHeartRateEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertIgnoreAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Each conflicting element is skipped on its own, so one duplicate does not stop the rest of the
   * list from being stored.
   */
  public override fun insertOrIgnore(objects: List<LiveHeartRateEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertIgnoreAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: LiveHeartRateEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertReplaceAdapterOfLiveHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Each element replaces any row it conflicts with. The list runs in one transaction, so an
   * exception undoes the whole batch.
   */
  public override fun insertOrReplace(objects: List<LiveHeartRateEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertReplaceAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Each entity's key is deleted in turn within one transaction. Keys that match no row are passed
   * over, and no count is returned.
   */
  public override fun delete(objects: List<LiveHeartRateEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfLiveHeartRateEntity.handleMultiple(_connection, objects)
  }

  /**
   * This returns the number of rows changed. The result is 0 when no row has the entity's
   * `device_id` and `time`.
   */
  public override fun update(obj: LiveHeartRateEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLiveHeartRateEntity.handle(_connection, obj)
  }

  /**
   * The counts for all entities are summed into one total, and they all run in the same
   * transaction.
   */
  public override fun update(vararg obj: LiveHeartRateEntity): Int = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLiveHeartRateEntity.handleMultiple(_connection, obj)
  }

  /**
   * This suspends instead of blocking and, like `update`, yields the changed-row count from the
   * adapter.
   */
  override suspend fun updateSuspend(obj: LiveHeartRateEntity) = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLiveHeartRateEntity.handle(_connection, obj)
  }

  /**
   * The query returns every sample, oldest first. Because of the INNER JOIN, a sample whose
   * `device_id` has no matching `device_variation.id` is left out of the result.
   */
  override suspend fun getLiveHeartRateRecords(): List<LiveHeartRateSelect> {
    val _sql: String = """
            |
            |            SELECT
            |                live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            |            FROM
            |                live_heart_rate
            |            INNER JOIN
            |                device_variation ON live_heart_rate.device_id = device_variation.id
            |            ORDER BY
            |                live_heart_rate.time
            |            ASC
            |        
            """.trimMargin()
    // The statement is opened read-only and inside a transaction, so all rows come from one
    // consistent snapshot.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop. A missing column throws here,
        // before any row is read.
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<LiveHeartRateSelect> = mutableListOf()
        // Each `step()` moves to the next result row. The loop ends when `step()` returns false,
        // and an empty table gives an empty list.
        while (_stmt.step()) {
          val _item_1: LiveHeartRateEntity
          val _tmpHeartRate: Int
          // The value is read as a 64-bit integer and narrowed to `Int`. A stored value outside
          // the `Int` range would wrap rather than fail.
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpTime: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTime)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          // A null `Instant`, whether the column held NULL or the converter returned null, aborts
          // the whole query with `IllegalStateException`. The list built so far is discarded.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_1
          }
          _item_1 = LiveHeartRateEntity(_tmpHeartRate,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime)
          val _item: LiveHeartRateSelect
          val _tmpDeviceVariation: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          // The stored side text is mapped back to `Side` by the shared converter, which is the
          // only place that format is interpreted.
          _tmpSide = __converters.stringToDeviceSide(_stmt.getText(_columnIndexOfSide))
          val _tmpIsPhoneEar: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          // SQLite has no boolean type, so any non-zero value reads as true. For example, 1 or 2
          // gives true and 0 gives false.
          _tmpIsPhoneEar = _tmp_2 != 0
          _tmpDeviceVariation = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          // Each result pairs the rebuilt entity with the device fields taken from the joined
          // columns of the same row.
          _item = LiveHeartRateSelect(_item_1,_tmpDeviceVariation)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a column lookup or a null time throws, so an error
        // does not leave it open.
        _stmt.close()
      }
    }
  }

  /**
   * This keeps only samples from devices whose serial number is in `devices`, ordered by time. The
   * SQL is assembled at call time because the number of `?` marks depends on the list size.
   */
  override suspend fun getLiveHeartRateRecords(devices: List<String>): List<LiveHeartRateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation ON live_heart_rate.device_id = device_variation.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    val _inputSize: Int = devices.size
    // One `?` is written per serial number. For example, three serials give `IN (?,?,?)`. An empty
    // list writes no placeholders.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.time")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding indices start at 1. Serials are bound in list order, so the first element fills
        // the first `?` inside `IN (...)`.
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<LiveHeartRateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LiveHeartRateEntity
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpTime: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTime)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_1
          }
          _item_1 = LiveHeartRateEntity(_tmpHeartRate,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime)
          val _item: LiveHeartRateSelect
          val _tmpDeviceVariation: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          _tmpSide = __converters.stringToDeviceSide(_stmt.getText(_columnIndexOfSide))
          val _tmpIsPhoneEar: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_2 != 0
          _tmpDeviceVariation = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _item = LiveHeartRateSelect(_item_1,_tmpDeviceVariation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both bounds are inclusive. Each is converted to text the same way stored times are, and the
   * `>=` and `<=` tests compare those stored values.
   */
  override suspend fun getLiveHeartRateRecords(from: Instant, till: Instant): List<LiveHeartRateSelect> {
    val _sql: String = """
            |
            |            SELECT
            |                live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            |            FROM
            |                live_heart_rate
            |            INNER JOIN
            |                device_variation ON live_heart_rate.device_id = device_variation.id
            |            WHERE
            |                live_heart_rate.time >= ?
            |            AND
            |                live_heart_rate.time <= ?
            |            ORDER BY
            |                live_heart_rate.time
            |            ASC
            |        
            """.trimMargin()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // `from` fills the first `?`. A null conversion result binds SQL NULL, which makes the
        // comparison unknown, so no rows are returned.
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // `till` always fills the second `?`, since the SQL contains no other parameters.
        _argIndex = 2
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<LiveHeartRateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LiveHeartRateEntity
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTime)
          }
          // The time column is checked as in the other readers. The numbering here continues from
          // the temporaries already used for the two bound bounds.
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_3
          }
          _item_1 = LiveHeartRateEntity(_tmpHeartRate,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime)
          val _item: LiveHeartRateSelect
          val _tmpDeviceVariation: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          _tmpSide = __converters.stringToDeviceSide(_stmt.getText(_columnIndexOfSide))
          val _tmpIsPhoneEar: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_4 != 0
          _tmpDeviceVariation = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _item = LiveHeartRateSelect(_item_1,_tmpDeviceVariation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This combines the serial-number filter with the inclusive time range. The serial placeholders
   * come first in the SQL, so they take the lowest binding indices.
   */
  override suspend fun getLiveHeartRateRecords(
    from: Instant,
    till: Instant,
    devices: List<String>,
  ): List<LiveHeartRateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation ON live_heart_rate.device_id = device_variation.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    val _inputSize: Int = devices.size
    // The number of placeholders written here must equal the number of serials bound below,
    // because the time bounds are placed right after them.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.time >= ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.time <= ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                live_heart_rate.time")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The time bounds follow the serials. For example, with two serials, `A` and `B` take
        // positions 1 and 2, `from` takes 3 and `till` takes 4. With an empty list, `from` is 1
        // and `till` is 2.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // `till` always sits immediately after `from`, at list size plus 2.
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfDeviceVariationId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<LiveHeartRateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LiveHeartRateEntity
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpDeviceVariationId: Long
          _tmpDeviceVariationId = _stmt.getLong(_columnIndexOfDeviceVariationId)
          val _tmpTime: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTime)
          }
          // A null or unconvertible time fails this query the same way it fails the others.
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_3
          }
          _item_1 = LiveHeartRateEntity(_tmpHeartRate,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime)
          val _item: LiveHeartRateSelect
          val _tmpDeviceVariation: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          _tmpSide = __converters.stringToDeviceSide(_stmt.getText(_columnIndexOfSide))
          val _tmpIsPhoneEar: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_4 != 0
          _tmpDeviceVariation = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _item = LiveHeartRateSelect(_item_1,_tmpDeviceVariation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts every row in `live_heart_rate`, with no join, so samples without a matching device
   * are included, unlike in the record queries.
   */
  override suspend fun getCount(): Int {
    val _sql: String = """
            |
            |            SELECT  COUNT(*)
            |            FROM    live_heart_rate
            |        
            """.trimMargin()
    // This runs read-only and outside a transaction, since it is a single statement with nothing
    // to keep consistent across steps.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // `COUNT(*)` yields one row holding the total. If no row is stepped, 0 is returned. The
        // 64-bit count is narrowed to `Int`.
        if (_stmt.step()) {
          val _tmp: Int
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
  }

  /**
   * This removes every row in the table unconditionally, without touching `device_variation`, and
   * returns nothing.
   */
  override suspend fun deleteAll() {
    val _sql: String = """
            |
            |            DELETE FROM live_heart_rate
            |        
            """.trimMargin()
    // The delete runs as a write inside a transaction, so a failure leaves the table as it was.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single `step()` executes the DELETE. Its Boolean result is not needed because the
        // statement returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This reports an empty list because this class creates its own `Converters` instance in a
     * field instead of being given one from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
