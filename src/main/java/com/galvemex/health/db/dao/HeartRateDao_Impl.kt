/*
 * Stores heart-rate measurements in the heart_rate SQLite table and reads them back joined with
 * their device's serial number, side and phone-ear flag from device_variation. Writes go through
 * five statement adapters built once in init: three inserts that differ only in their conflict
 * clause (ABORT, IGNORE, REPLACE), a delete by id and a full-row update by id. Each public write
 * method picks one adapter and runs it in a write transaction through performBlocking or
 * performSuspending. Reads prepare SQL, bind arguments, resolve column indexes by name and step
 * through rows to build HeartRateSelect values, closing the statement in a finally block. Instants
 * are stored as text through Converters, and Source as its constant name through the two private
 * mapping functions, so the write and read sides must change together.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.HeartRateSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Concrete HeartRateDao backed by one RoomDatabase. Each method borrows a connection from it for
 * the duration of a single block, so no statement or cursor outlives the call that created it.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class HeartRateDao_Impl(
  `__db`: RoomDatabase,
) : HeartRateDao() {
  /**
   * Single Converters instance shared by every bind and read path, for Instant-to-text conversion
   * and for turning the stored side text back into Side.
   */
  private val __converters: Converters = Converters()

  /**
   * Database whose connections and transactions performBlocking and performSuspending use for
   * every method below.
   */
  private val __db: RoomDatabase

  /**
   * Insert with ON CONFLICT ABORT, used by insert and insertSuspend. A row whose id (or any other
   * unique key) already exists makes the statement fail with an exception instead of being
   * skipped.
   */
  private val __insertAdapterOfHeartRateEntity: EntityInsertAdapter<HeartRateEntity>

  /**
   * Insert with OR IGNORE, used by the insertOrIgnore methods. A conflicting row is silently
   * dropped, and Room reports -1 as its id because no row changed.
   */
  private val __insertAdapterOfHeartRateEntity_1: EntityInsertAdapter<HeartRateEntity>

  /**
   * Insert with OR REPLACE, used by insertOrReplace and insertOrUpdateSuspend. SQLite deletes the
   * conflicting row and then inserts the new one, rather than changing the old row in place.
   */
  private val __insertAdapterOfHeartRateEntity_2: EntityInsertAdapter<HeartRateEntity>

  /**
   * Delete adapter keyed only on id. The other fields of the passed entity play no part in which
   * row is removed.
   */
  private val __deleteAdapterOfHeartRateEntity: EntityDeleteOrUpdateAdapter<HeartRateEntity>

  /**
   * Update adapter that rewrites all thirteen columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfHeartRateEntity: EntityDeleteOrUpdateAdapter<HeartRateEntity>

  /**
   * Builds every adapter once. Room calls createQuery and bind each time an adapter runs, so the
   * four bind methods below must keep parameter numbers and column order identical to their SQL.
   */
  init {
    this.__db = `__db`
    this.__insertAdapterOfHeartRateEntity = object : EntityInsertAdapter<HeartRateEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example, an
      // entity with id 0 might get 42, which is returned. Any nonzero id is inserted as given, and
      // with ABORT it throws if that id is already in use.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters 1 to 13 follow the column list in createQuery exactly. Inserting a column means
      // renumbering here, in the two other insert binds and in the update bind.
      protected override fun bind(statement: SQLiteStatement, entity: HeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        // startTime, duration, heartRate and qualityFactor are Ints widened to Long for binding.
        // The read paths narrow them back with toInt.
        statement.bindLong(3, entity.startTime.toLong())
        statement.bindLong(4, entity.duration.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, entity.measurementMode)
        // A missing sequence number is stored as SQL NULL, and the readers map NULL back to null.
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(9, entity.deviceVariationId)
        // Source is stored as its constant name text, DEVICE or EXTERNAL. __Source_stringToEnum
        // must accept every name written here.
        statement.bindText(10, __Source_enumToString(entity.source))
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = entity.reconstructedTimeEntity
        // start is optional. A null Instant (or a null converter result) becomes a NULL
        // time_start, which the range and cleanup queries treat as "no start known".
        val _tmp: Instant? = _tmpReconstructedTimeEntity.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        // end is non-null on the entity, but the converter returns String?, so a null result is
        // still written as NULL. The read paths later throw on a NULL time_end.
        val _tmp_2: Instant = _tmpReconstructedTimeEntity.end
        val _tmp_3: String? = __converters.instantToString(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        // Accuracy is stored as free text. The count and delete queries at the end of the class
        // single out rows whose value is exactly 'APPROXIMATE'.
        statement.bindText(13, _tmpReconstructedTimeEntity.accuracy)
      }
    }
    this.__insertAdapterOfHeartRateEntity_1 = object : EntityInsertAdapter<HeartRateEntity>() {
      // IGNORE variant: the same thirteen columns and the same nullif id rule as the ABORT insert.
      // A conflicting row is dropped without error, and the earlier row stays as it was.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding is identical to the ABORT adapter. Only the conflict clause in createQuery
      // differs.
      protected override fun bind(statement: SQLiteStatement, entity: HeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.startTime.toLong())
        statement.bindLong(4, entity.duration.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, entity.measurementMode)
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(9, entity.deviceVariationId)
        statement.bindText(10, __Source_enumToString(entity.source))
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = entity.reconstructedTimeEntity
        val _tmp: Instant? = _tmpReconstructedTimeEntity.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        val _tmp_2: Instant = _tmpReconstructedTimeEntity.end
        val _tmp_3: String? = __converters.instantToString(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        statement.bindText(13, _tmpReconstructedTimeEntity.accuracy)
      }
    }
    this.__insertAdapterOfHeartRateEntity_2 = object : EntityInsertAdapter<HeartRateEntity>() {
      // REPLACE variant. When the given id already exists, the old row is deleted and the new
      // values take its place under the same id. An id of 0 still becomes NULL, so it never
      // collides on id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding is identical to the other two insert adapters.
      protected override fun bind(statement: SQLiteStatement, entity: HeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.startTime.toLong())
        statement.bindLong(4, entity.duration.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, entity.measurementMode)
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(9, entity.deviceVariationId)
        statement.bindText(10, __Source_enumToString(entity.source))
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = entity.reconstructedTimeEntity
        val _tmp: Instant? = _tmpReconstructedTimeEntity.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        val _tmp_2: Instant = _tmpReconstructedTimeEntity.end
        val _tmp_3: String? = __converters.instantToString(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        statement.bindText(13, _tmpReconstructedTimeEntity.accuracy)
      }
    }
    this.__deleteAdapterOfHeartRateEntity = object : EntityDeleteOrUpdateAdapter<HeartRateEntity>()
        {
      // Deletes at most one row per entity. An id that is not in the table removes nothing and
      // raises no error.
      protected override fun createQuery(): String =
          "DELETE FROM `heart_rate` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HeartRateEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfHeartRateEntity = object : EntityDeleteOrUpdateAdapter<HeartRateEntity>()
        {
      // id is both set and matched. Parameters 1 and 14 both bind entity.id, so the key never
      // changes, and OR ABORT makes a unique-key clash throw.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `heart_rate` SET `id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`heart_rate` = ?,`quality_factor` = ?,`measurement_mode` = ?,`sequence_number` = ?,`device_id` = ?,`source` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?"

      // Parameters 1 to 13 mirror the insert binding. Parameter 14 feeds the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: HeartRateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.bootCycleId)
        statement.bindLong(3, entity.startTime.toLong())
        statement.bindLong(4, entity.duration.toLong())
        statement.bindLong(5, entity.heartRate.toLong())
        statement.bindLong(6, entity.qualityFactor.toLong())
        statement.bindText(7, entity.measurementMode)
        val _tmpSequenceNumber: Int? = entity.sequenceNumber
        if (_tmpSequenceNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSequenceNumber.toLong())
        }
        statement.bindLong(9, entity.deviceVariationId)
        statement.bindText(10, __Source_enumToString(entity.source))
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = entity.reconstructedTimeEntity
        val _tmp: Instant? = _tmpReconstructedTimeEntity.start
        val _tmp_1: String? = __converters.instantToString(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        val _tmp_2: Instant = _tmpReconstructedTimeEntity.end
        val _tmp_3: String? = __converters.instantToString(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        statement.bindText(13, _tmpReconstructedTimeEntity.accuracy)
        // WHERE parameter. It must equal the row's current id, or the update changes zero rows.
        statement.bindLong(14, entity.id)
      }
    }
  }

  /**
   * Runs in one write transaction (read-only false, transaction true), so the whole list is
   * inserted or, when one row conflicts under ABORT, none of it stays. The returned ids follow
   * list order.
   */
  public override suspend fun insertSuspend(objects: List<HeartRateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-row suspend insert with ABORT. It returns the new rowid, which is the id given or, for
   * 0, the one SQLite assigned.
   */
  public override suspend fun insertSuspend(obj: HeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns -1 when the row conflicted and was ignored, otherwise the new rowid.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: HeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * One id per input row in order, with -1 at each position whose row was ignored. The other rows
   * are still inserted in the same transaction.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<HeartRateEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Uses the REPLACE adapter, so an existing row with the same id is deleted and reinserted rather
   * than updated through the update adapter.
   */
  public override suspend fun insertOrUpdateSuspend(obj: HeartRateEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart of insertSuspend. It holds the calling thread until the write transaction
   * finishes.
   */
  public override fun insert(obj: HeartRateEntity): Long = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfHeartRateEntity.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list insert with ABORT. One conflicting row throws and rolls back every row in the
   * list.
   */
  public override fun insert(objects: List<HeartRateEntity>): List<Long> = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfHeartRateEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking single insert that yields -1 instead of throwing when the row conflicts.
   */
  public override fun insertOrIgnore(obj: HeartRateEntity): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfHeartRateEntity_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list insert with IGNORE. Conflicting rows appear as -1 in the returned list.
   */
  public override fun insertOrIgnore(objects: List<HeartRateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking REPLACE of one row. It returns the rowid the row ends up with.
   */
  public override fun insertOrReplace(obj: HeartRateEntity): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfHeartRateEntity_2.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking REPLACE of a list in one transaction. The ids come back in input order.
   */
  public override fun insertOrReplace(objects: List<HeartRateEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHeartRateEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id inside one transaction. handleMultiple counts the removed rows, but
   * this method returns Unit, so callers cannot tell how many matched.
   */
  public override fun delete(objects: List<HeartRateEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfHeartRateEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed: 1 when the id exists, 0 when it does not.
   */
  public override fun update(obj: HeartRateEntity): Int = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfHeartRateEntity.handle(_connection, obj)
  }

  /**
   * Sum of changed rows over all entities. For example, three entities of which one id is missing
   * give 2. An empty vararg gives 0.
   */
  public override fun update(vararg `obj`: HeartRateEntity): Int = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfHeartRateEntity.handleMultiple(_connection, `obj`)
  }

  /**
   * Suspend form of the single update. It also returns 0 when no row has the entity's id.
   */
  public override suspend fun updateSuspend(obj: HeartRateEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHeartRateEntity.handle(_connection, obj)
  }

  /**
   * Read-only and outside a transaction (true, false), since it is a single aggregate statement.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection
      ->
    val _sql: String = """
            SELECT  COUNT(*)
            FROM    heart_rate
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) always yields one row, so the 0 fallback only covers a step that returns no row.
      // An empty table reads as 0 through the first branch.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      // Closing in finally releases the prepared statement even when step or getLong throws.
      _stmt.close()
    }
  }

  /**
   * Read-only inside a transaction. The INNER JOIN drops any heart_rate row whose device_id has no
   * device_variation row. Sorting is on the stored time_end text, so the order is chronological
   * only as far as the converter's string format sorts lexically.
   */
  public override suspend fun getHeartRateRecords(): List<HeartRateSelect> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            SELECT
                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                heart_rate
            INNER JOIN
                device_variation on heart_rate.device_id = device_variation.id
            ORDER BY
                heart_rate.time_end
            ASC
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indexes are resolved by name once before the loop, and a missing column throws. Only three
      // device_variation columns are selected, so names such as id resolve to heart_rate's own
      // columns without ambiguity.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
      val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
      val _columnIndexOfMeasurementMode: Int = getColumnIndexOrThrow(_stmt, "measurement_mode")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<HeartRateSelect> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: HeartRateSelect
        val _tmpHeartRateEntity_1: HeartRateEntity
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpStartTime: Int
        // Stored 64-bit values are narrowed with toInt. A value outside the Int range would wrap
        // rather than fail.
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpHeartRate: Int
        _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
        val _tmpQualityFactor: Int
        _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
        val _tmpMeasurementMode: String
        _tmpMeasurementMode = _stmt.getText(_columnIndexOfMeasurementMode)
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
        val _tmpSource: Source
        // Any source text other than DEVICE or EXTERNAL throws IllegalArgumentException, which
        // aborts the whole read, not just that row.
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        // A NULL time_start stays null through the converter, matching the optional start on
        // ReconstructedTimeEntity.
        _tmpStart = __converters.stringToInstant(_tmp)
        val _tmpEnd: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfEnd)
        }
        // The end must convert to a non-null Instant. A NULL time_end, or a converter result of
        // null, raises IllegalStateException through error and fails the entire query.
        val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_2
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        // Rebuilds the embedded time from the three time_ columns, in the same start, end,
        // accuracy order that bind reads them.
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(_tmpStart,
            _tmpEnd, _tmpAccuracy)
        // The constructor takes the reconstructed time before deviceId and source, which differs
        // from the column order, so arguments are matched by position here, not by column.
        _tmpHeartRateEntity_1 = HeartRateEntity(_tmpId, _tmpBootCycleId, _tmpStartTime, _tmpDuration,
            _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode, _tmpSequenceNumber,
            _tmpReconstructedTimeEntity, _tmpDeviceId, _tmpSource)
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_3: String
        _tmp_3 = _stmt.getText(_columnIndexOfSide)
        // Side comes from text through Converters. The converter alone decides what happens for
        // unrecognised side values.
        _tmpSide = __converters.stringToDeviceSide(_tmp_3)
        val _tmpIsPhoneEar: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        // is_phone_ear is stored as an integer, and any nonzero value means true.
        _tmpIsPhoneEar = _tmp_4 != 0
        val _tmpDevice: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        // Each result row pairs the full measurement with the device fields taken from the join.
        _item_1 = HeartRateSelect(_tmpHeartRateEntity_1, _tmpDevice)
        _result.add(_item_1)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL is assembled per call because the IN list needs one placeholder per serial number.
   * With three devices, appendPlaceholders writes "?,?,?". With an empty list it writes nothing,
   * giving IN (), which SQLite accepts and which matches no row. A very long list may exceed
   * SQLite's limit on host parameters.
   */
  public override suspend fun getHeartRateRecords(devices: List<String>): List<HeartRateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation on heart_rate.device_id = device_variation.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    // The finished text has the same joins, filter and ordering as the fixed queries, with the IN
    // clause added. It is built before borrowing a connection.
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Serial numbers bind to parameters 1 to n in list order. A duplicate serial only repeats
        // a value in the IN list and does not repeat rows.
        for (_item in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column lookup and row mapping from here on match the unfiltered getHeartRateRecords.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfMeasurementMode: Int = getColumnIndexOrThrow(_stmt, "measurement_mode")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<HeartRateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: HeartRateSelect
          val _tmpHeartRateEntity: HeartRateEntity
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpMeasurementMode: String
          _tmpMeasurementMode = _stmt.getText(_columnIndexOfMeasurementMode)
          val _tmpSequenceNumber: Int?
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null
          } else {
            _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          }
          val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp)
          val _tmpEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            // A NULL or unconvertible time_end ends the whole call with an exception.
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_2
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(_tmpStart,
              _tmpEnd, _tmpAccuracy)
          _tmpHeartRateEntity = HeartRateEntity(_tmpId, _tmpBootCycleId, _tmpStartTime,
              _tmpDuration, _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode,
              _tmpSequenceNumber, _tmpReconstructedTimeEntity, _tmpDeviceId, _tmpSource)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_3)
          val _tmpIsPhoneEar: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_4 != 0
          val _tmpDevice: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
          _item_1 = HeartRateSelect(_tmpHeartRateEntity, _tmpDevice)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns records overlapping the window: end after from, and start either unknown or before
   * till. With from 10:00 and till 11:00, a record from 09:50 to 10:05 matches, and so does one
   * with no start ending at 11:30. One ending exactly at 10:00 does not, because both tests are
   * strict. The comparisons are on stored text.
   */
  public override suspend fun getHeartRateRecords(from: Instant, till: Instant):
      List<HeartRateSelect> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            SELECT
                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                heart_rate
            INNER JOIN
                device_variation on heart_rate.device_id = device_variation.id
            WHERE
                heart_rate.time_end > ?
            AND
                (heart_rate.time_start IS NULL OR heart_rate.time_start < ?)
            ORDER BY
                heart_rate.time_end
            ASC
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // from and till are converted with the same converter used on insert, so both sides compare
      // in the same text format. A null conversion binds NULL, and a comparison against NULL is
      // never true, so no row would match.
      val _tmp: String? = __converters.instantToString(from)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      // Parameter 2 is till, used only in the time_start test. Rows with a NULL start pass
      // regardless of till.
      _argIndex = 2
      val _tmp_1: String? = __converters.instantToString(till)
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_1)
      }
      // From here, column lookup and row mapping match the other joined reads.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
      val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
      val _columnIndexOfMeasurementMode: Int = getColumnIndexOrThrow(_stmt, "measurement_mode")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<HeartRateSelect> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: HeartRateSelect
        val _tmpHeartRateEntity_1: HeartRateEntity
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpStartTime: Int
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpHeartRate: Int
        _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
        val _tmpQualityFactor: Int
        _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
        val _tmpMeasurementMode: String
        _tmpMeasurementMode = _stmt.getText(_columnIndexOfMeasurementMode)
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
        val _tmpSource: Source
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: Instant?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStart)
        }
        _tmpStart = __converters.stringToInstant(_tmp_2)
        val _tmpEnd: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfEnd)
        }
        val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
        if (_tmp_4 == null) {
          // A NULL or unconvertible time_end fails the whole query instead of skipping the row.
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_4
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(_tmpStart,
            _tmpEnd, _tmpAccuracy)
        _tmpHeartRateEntity_1 = HeartRateEntity(_tmpId, _tmpBootCycleId, _tmpStartTime,
            _tmpDuration, _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode,
            _tmpSequenceNumber, _tmpReconstructedTimeEntity, _tmpDeviceId, _tmpSource)
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_5: String
        _tmp_5 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_5)
        val _tmpIsPhoneEar: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_6 != 0
        val _tmpDevice: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        _item_1 = HeartRateSelect(_tmpHeartRateEntity_1, _tmpDevice)
        _result.add(_item_1)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Combines the device filter with the time window. The placeholders are the serials first, then
   * from, then till.
   */
  public override suspend fun getHeartRateRecords(
    from: Instant,
    till: Instant,
    devices: List<String>,
  ): List<HeartRateSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate")
    _stringBuilder.append("\n")
    _stringBuilder.append("            INNER JOIN")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation on heart_rate.device_id = device_variation.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                device_variation.serial_number IN (")
    // _inputSize fixes the numbering of the two time parameters that follow the IN list.
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate.time_end > ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                (heart_rate.time_start IS NULL OR heart_rate.time_start < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                heart_rate.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // With two devices, the serials take parameters 1 and 2, from takes 3 and till takes 4.
        // This offset must track the number of placeholders appended above.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Row mapping from here on matches the other joined reads.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
        val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
        val _columnIndexOfMeasurementMode: Int = getColumnIndexOrThrow(_stmt, "measurement_mode")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<HeartRateSelect> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: HeartRateSelect
          val _tmpHeartRateEntity: HeartRateEntity
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpStartTime: Int
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpHeartRate: Int
          _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
          val _tmpQualityFactor: Int
          _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
          val _tmpMeasurementMode: String
          _tmpMeasurementMode = _stmt.getText(_columnIndexOfMeasurementMode)
          val _tmpSequenceNumber: Int?
          if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null
          } else {
            _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          }
          val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpSource: Source
          _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpStart: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStart)
          }
          _tmpStart = __converters.stringToInstant(_tmp_2)
          val _tmpEnd: Instant
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
          if (_tmp_4 == null) {
            // Same rule as the other reads: a missing end fails the entire call.
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpEnd = _tmp_4
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
          val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(_tmpStart,
              _tmpEnd, _tmpAccuracy)
          _tmpHeartRateEntity = HeartRateEntity(_tmpId, _tmpBootCycleId, _tmpStartTime,
              _tmpDuration, _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode,
              _tmpSequenceNumber, _tmpReconstructedTimeEntity, _tmpDeviceId, _tmpSource)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_5)
          val _tmpIsPhoneEar: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_6 != 0
          val _tmpDevice: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
          _item_1 = HeartRateSelect(_tmpHeartRateEntity, _tmpDevice)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through one source's records in ascending id order. With offset 100 and count 50 it
   * returns the 101st to 150th matching rows. A negative count removes the upper bound in SQLite.
   */
  public override suspend fun getHeartRateBySource(
    source: Source,
    offset: Int,
    count: Int,
  ): List<HeartRateSelect> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            SELECT
                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                heart_rate
            INNER JOIN
                device_variation on heart_rate.device_id = device_variation.id
            WHERE
                heart_rate.source = ?
            ORDER BY
                heart_rate.id
            ASC
            LIMIT ?
            OFFSET ?
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The SQL has LIMIT before OFFSET, so count binds to parameter 2 and offset to 3, the
      // reverse of their order in the method signature.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __Source_enumToString(source))
      _argIndex = 2
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, offset.toLong())
      // Column lookup and row mapping are the same as in the other joined reads.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
      val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfHeartRate: Int = getColumnIndexOrThrow(_stmt, "heart_rate")
      val _columnIndexOfQualityFactor: Int = getColumnIndexOrThrow(_stmt, "quality_factor")
      val _columnIndexOfMeasurementMode: Int = getColumnIndexOrThrow(_stmt, "measurement_mode")
      val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequence_number")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
      val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
      val _result: MutableList<HeartRateSelect> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: HeartRateSelect
        val _tmpHeartRateEntity_1: HeartRateEntity
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpStartTime: Int
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpHeartRate: Int
        _tmpHeartRate = _stmt.getLong(_columnIndexOfHeartRate).toInt()
        val _tmpQualityFactor: Int
        _tmpQualityFactor = _stmt.getLong(_columnIndexOfQualityFactor).toInt()
        val _tmpMeasurementMode: String
        _tmpMeasurementMode = _stmt.getText(_columnIndexOfMeasurementMode)
        val _tmpSequenceNumber: Int?
        if (_stmt.isNull(_columnIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
        }
        val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
        val _tmpSource: Source
        _tmpSource = __Source_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpStart: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfStart)
        }
        _tmpStart = __converters.stringToInstant(_tmp)
        val _tmpEnd: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfEnd)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfEnd)
        }
        val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
        if (_tmp_2 == null) {
          // A NULL or unconvertible time_end ends the page read with an exception.
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpEnd = _tmp_2
        }
        val _tmpAccuracy: String
        _tmpAccuracy = _stmt.getText(_columnIndexOfAccuracy)
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(_tmpStart,
            _tmpEnd, _tmpAccuracy)
        _tmpHeartRateEntity_1 = HeartRateEntity(_tmpId, _tmpBootCycleId, _tmpStartTime,
            _tmpDuration, _tmpHeartRate, _tmpQualityFactor, _tmpMeasurementMode,
            _tmpSequenceNumber, _tmpReconstructedTimeEntity, _tmpDeviceId, _tmpSource)
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_3: String
        _tmp_3 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_3)
        val _tmpIsPhoneEar: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_4 != 0
        val _tmpDevice: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
        _item_1 = HeartRateSelect(_tmpHeartRateEntity_1, _tmpDevice)
        _result.add(_item_1)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows with no start time whose accuracy is exactly 'APPROXIMATE'. It uses the same
   * predicate as deleteRecordsWithoutStartTime, so calling it first gives the number that call
   * would remove.
   */
  public override suspend fun getNumberOfRecordsWithoutStartTime(): Int =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
            SELECT      COUNT(*)
            FROM        heart_rate
            WHERE       time_start IS NULL
            AND         time_accuracy = 'APPROXIMATE'
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // The aggregate always returns a row. The 0 branch only covers an empty result.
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

  /**
   * Removes every heart_rate row in a write transaction and returns how many went. An empty table
   * gives 0.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = """
            DELETE FROM heart_rate
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // step runs the DELETE. The following getTotalChangedRows reads SQLite's count of rows
      // changed by that statement, which becomes the block's result.
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the rows that getNumberOfRecordsWithoutStartTime counts. It reports no count, and rows
   * whose accuracy is anything other than 'APPROXIMATE' are kept even when their start is missing.
   */
  public override suspend fun deleteRecordsWithoutStartTime(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
            DELETE
            FROM        heart_rate
            WHERE       time_start IS NULL
            AND         time_accuracy = 'APPROXIMATE'
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step completes the DELETE. It returns no rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when is exhaustive, so adding a Source constant stops compilation until it is mapped here,
   * and it must also be added to __Source_stringToEnum.
   */
  private fun __Source_enumToString(_value: Source): String = when (_value) {
    Source.DEVICE -> "DEVICE"
    Source.EXTERNAL -> "EXTERNAL"
  }

  /**
   * Inverse of __Source_enumToString. Null or any text not written by it throws
   * IllegalArgumentException, which fails the enclosing read.
   */
  private fun __Source_stringToEnum(_value: String?): Source = when (_value) {
    "DEVICE" -> Source.DEVICE
    "EXTERNAL" -> Source.EXTERNAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports no type converters for the database to supply. The Converters this class uses is
     * constructed in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
