/*
 * Implements DistanceDao over the distance table, turning entity objects into parameterized SQL
 * writes and joined query rows into DistanceSelect objects. Writes go through five adapters built
 * once in init: three inserts that differ only in their conflict clause, a delete by id and a
 * full-row update. Each public write picks one adapter and runs it inside performBlocking or
 * performSuspending as a write transaction on the connection those helpers hand to the block.
 * Reads prepare SQL on that connection, bind arguments in placeholder order, look up column
 * indexes by name, then step through rows building a LogIntervalEntity, a DeviceInfoDTO and a
 * DistanceDTO per row. __converters and __Source_enumToString supply the text forms of Instant,
 * Side and Source that the SQL binds and reads.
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
import com.galvemex.health.db.dto.DistanceDTO
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.DistanceSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Silences naming, projection and unused warnings for the underscore-prefixed members used
 * throughout the class.
 */
@Suppress("ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED")
public class DistanceDao_Impl(
  __db: RoomDatabase,
) : DistanceDao() {
  /**
   * Database whose connections every method borrows through performBlocking or performSuspending;
   * the adapters never reference it and only receive a connection on each call.
   */
  private val __db: RoomDatabase

  /**
   * Single Converters instance shared by all queries; it maps Instant to and from the text in
   * time_start and time_end and maps the side text to Side. It is built here directly, which
   * matches getRequiredConverters returning an empty list.
   */
  private val __converters: Converters = Converters()

  /**
   * Plain insert with INSERT OR ABORT, so a constraint conflict throws and undoes that statement;
   * used by insert and insertSuspend.
   */
  private val __insertAdapterOfDistanceEntity: EntityInsertAdapter<DistanceEntity>

  /**
   * Same bindings as the plain insert but with OR IGNORE: a conflicting row is skipped without an
   * error, and the returned id for that row is -1 instead of a row id. Backs both insertOrIgnore
   * and insertOrIgnoreSuspend overloads.
   */
  private val __insertAdapterOfDistanceEntity_1: EntityInsertAdapter<DistanceEntity>

  /**
   * OR REPLACE variant: on a key or unique conflict SQLite deletes the existing row and inserts
   * the new one. Backs insertOrReplace and also insertOrUpdateSuspend.
   */
  private val __insertAdapterOfDistanceEntity_2: EntityInsertAdapter<DistanceEntity>

  /**
   * Deletes by primary key only; no other field of the passed entity is consulted.
   */
  private val __deleteAdapterOfDistanceEntity: EntityDeleteOrUpdateAdapter<DistanceEntity>

  /**
   * Rewrites every column of the row whose id equals entity.id, id included, and binds id twice so
   * the row keeps the key it is found by.
   */
  private val __updateAdapterOfDistanceEntity: EntityDeleteOrUpdateAdapter<DistanceEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDistanceEntity = object : EntityInsertAdapter<DistanceEntity>() {
      // nullif(?, 0) stores an id of 0 as NULL; if id is the table's integer primary key, SQLite
      // then picks a fresh row id, so entities built with id 0 get a new key while any other id is
      // stored as given. The column order here fixes the bind indexes in bind below.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DistanceEntity) {
        // Bind indexes are 1-based and follow the column list in createQuery: 1 id, 2 interval_id,
        // 3 walking_distance, 4 running_distance, 5 source.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.runningDistance.toLong())
        // Source is stored as its enum-name text, the same text getDistanceBySource binds when it
        // filters on distance.source.
        statement.bindText(5, __Source_enumToString(entity.source))
      }
    }
    this.__insertAdapterOfDistanceEntity_1 = object : EntityInsertAdapter<DistanceEntity>() {
      // Only the conflict clause differs from the adapter above, so the three bind methods must
      // stay in step if a column is added or reordered.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.runningDistance.toLong())
        statement.bindText(5, __Source_enumToString(entity.source))
      }
    }
    this.__insertAdapterOfDistanceEntity_2 = object : EntityInsertAdapter<DistanceEntity>() {
      // With a nonzero id that already exists, the old row is removed and the new one inserted
      // under the same id, rather than changed in place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.runningDistance.toLong())
        statement.bindText(5, __Source_enumToString(entity.source))
      }
    }
    this.__deleteAdapterOfDistanceEntity = object : EntityDeleteOrUpdateAdapter<DistanceEntity>() {
      // Only the primary key is bound; ids that match no row delete nothing and raise no error.
      protected override fun createQuery(): String = "DELETE FROM `distance` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DistanceEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDistanceEntity = object : EntityDeleteOrUpdateAdapter<DistanceEntity>() {
      // OR ABORT makes a constraint violation throw and undo this statement's change. Because the
      // WHERE clause uses the same id as the SET, an entity whose id matches no row changes
      // nothing and counts 0.
      protected override fun createQuery(): String = "UPDATE OR ABORT `distance` SET `id` = ?,`interval_id` = ?,`walking_distance` = ?,`running_distance` = ?,`source` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DistanceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.walkingDistance.toLong())
        statement.bindLong(4, entity.runningDistance.toLong())
        statement.bindText(5, __Source_enumToString(entity.source))
        // Sixth placeholder is the WHERE id; it reuses entity.id, so a row is only ever found by
        // the id it already has.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * Batch insert in one write transaction (second argument false means not read-only, third true
   * means transactional); ids come back in input order. A conflict on any row throws under OR
   * ABORT, and the transaction is rolled back so none of the batch is kept.
   */
  public override suspend fun insertSuspend(objects: List<DistanceEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-row suspending insert returning the row id SQLite reports for the inserted row.
   */
  public override suspend fun insertSuspend(obj: DistanceEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns -1 when the row was skipped because of a conflict, so callers can tell a skip from a
   * fresh insert.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: DistanceEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity_1.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * A skipped row yields -1 at its position in the result while later rows still go in, since OR
   * IGNORE does not abort the batch.
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<DistanceEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs INSERT OR REPLACE: an existing row with the same key is deleted and the new row inserted,
   * not updated in place, so columns not set on obj are not carried over from the old row.
   */
  public override suspend fun insertOrUpdateSuspend(obj: DistanceEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity_2.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocking counterpart of insertSuspend; performBlocking runs the work on the calling thread,
   * and Room rejects such calls on the main thread unless the database allows main-thread queries.
   */
  public override fun insert(obj: DistanceEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocking batch insert with the same all-or-nothing behavior as the suspending list overload.
   */
  public override fun insert(objects: List<DistanceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDistanceEntity.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking single insert that returns -1 instead of throwing when the row conflicts.
   */
  public override fun insertOrIgnore(obj: DistanceEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity_1.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocking batch version of insertOrIgnore; conflicting rows give -1 entries while the others
   * are inserted.
   */
  public override fun insertOrIgnore(objects: List<DistanceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDistanceEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking replace of one row; the returned value is the row id of the newly inserted row.
   */
  public override fun insertOrReplace(obj: DistanceEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDistanceEntity_2.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocking batch replace in one transaction; each row that conflicts replaces the row it
   * collides with.
   */
  public override fun insertOrReplace(objects: List<DistanceEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDistanceEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id within one transaction; ids not present are passed over, and the
   * removed-row count is dropped because the method returns Unit.
   */
  public override fun delete(objects: List<DistanceEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDistanceEntity.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed: 1 when entity.id exists, 0 otherwise.
   */
  public override fun update(obj: DistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result: Int = __updateAdapterOfDistanceEntity.handle(_connection, obj)
    _result
  }

  /**
   * Sums the changed-row counts across all entities in one transaction; three entities of which
   * one id is missing return 2.
   */
  public override fun update(vararg obj: DistanceEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _result: Int = __updateAdapterOfDistanceEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Suspending form of update with the same 0 or 1 result.
   */
  public override suspend fun updateSuspend(obj: DistanceEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = __updateAdapterOfDistanceEntity.handle(_connection, obj)
    _result
  }

  /**
   * Counts all rows in distance, regardless of whether they join to an interval or device.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = """
            SELECT COUNT(*) FROM distance
        """
    // Read-only and outside a transaction (arguments true, false), unlike the list queries below,
    // which ask for a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields exactly one row, so step() returns true; the 0 branch only covers a
        // statement that produces no row.
        if (_stmt.step()) {
          // Count is read as Long and narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        // Closed in finally so the prepared statement is released even when stepping or reading
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every distance row joined with its interval and device, oldest time_end first. INNER
   * JOIN drops any interval without a distance row and any interval whose device_id has no
   * device_variation row.
   */
  public override suspend fun getDistance(): List<DistanceSelect> {
    val _sql: String = """
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance on distance.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            ORDER BY
                log_interval.time_end
            ASC
        """
    // Read-only but inside a transaction, so all rows come from one consistent view of the three
    // tables.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved by name once before the loop; getColumnIndexOrThrow throws
        // if a name is missing, so a renamed column fails here instead of being read from the
        // wrong position.
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        // Only log_interval.* supplies a column named id, since distance.id and
        // device_variation.id are not selected; adding either to the select list would give two
        // columns called id.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, so the list
        // keeps the SQL order.
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          // Walking and running distances are read as Long and narrowed to Int for DistanceDTO.
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          // seq_number may be NULL, and isNull is checked first because getLong on a NULL column
          // yields 0, which would look like a real sequence number 0.
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          // time_start is optional: a NULL column becomes a null string, which is passed as such
          // to stringToInstant to produce the nullable start Instant.
          val _tmpTimeStart_1: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_3)
          // time_end must become a non-null Instant; if the column is NULL or the converter gives
          // null, error() throws IllegalStateException, the whole query fails with no partial
          // list, and finally still closes the statement.
          val _tmpTimeEnd_1: Instant
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_4
          }
          val _tmpAccuracy: String
          // time_accuracy is read with getText and no null check, as it fills a non-null String.
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          // LogIntervalEntity takes the time data as one ReconstructedTimeEntity in sixth position
          // and device_id last; the argument order here must follow its constructor.
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfSide)
          // side is stored as text and mapped to Side by the converter.
          _tmpSide = __converters.stringToDeviceSide(_tmp_6)
          val _tmpIsPhoneEar: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          // is_phone_ear is stored as an integer; any nonzero value, not only 1, reads as true.
          _tmpIsPhoneEar = _tmp_7 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          // One DistanceSelect per joined row, holding interval, device and distance.
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same rows and order as the unfiltered overload, limited to devices whose serial_number is in
   * the set. The SQL text is built on each call because the number of placeholders equals
   * devices.size.
   */
  public override suspend fun getDistance(devices: Set<String>): List<DistanceSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance on distance.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                device_variation.serial_number IN (""")
    // Size is read once for the placeholder count, and the bind loop below walks the same set, so
    // the set must not change between building the SQL and binding it.
    val _inputSize: Int = devices.size
    // Appends one ? per device, comma separated; three serials give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The appends that follow only add the ORDER BY tail; the whitespace has no effect on the
    // query.
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.time_end")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Prepared inside the block because the statement belongs to the connection that block
    // receives.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Serials bind to placeholders 1..n in the set's iteration order, which does not matter
        // for IN.
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column lookup and row mapping below repeat those of the unfiltered getDistance,
        // including the failure when time_end is NULL.
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          val _tmpTimeStart_1: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_3)
          val _tmpTimeEnd_1: Instant
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_4
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_6)
          val _tmpIsPhoneEar: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_7 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns intervals that overlap the window: time_end strictly after from, and time_start, when
   * present, strictly before till; a NULL start qualifies on its end alone. With from 10:00 and
   * till 11:00, start 09:50 end 10:30 is kept, an interval ending exactly at 10:00 is dropped, and
   * one starting exactly at 11:00 is dropped.
   */
  public override suspend fun getDistance(from: Instant, till: Instant): List<DistanceSelect> {
    val _sql: String = """
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance on distance.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                log_interval.time_end > ?
            AND
                (log_interval.time_start IS NULL OR log_interval.time_start < ?)
            ORDER BY
                log_interval.time_end
            ASC
        """
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Instants are compared as the text from instantToString, so SQLite orders them by string
        // comparison; the window follows time order only as far as that text sorts
        // chronologically. If the converter returned null, NULL would be bound and no comparison
        // with it is true, so no rows would match.
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // The second placeholder is the till bound inside the time_start test.
        _argIndex = 2
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Mapping below matches the other overloads; the WHERE clause does not rule out a NULL
        // time_end, which still makes the query throw.
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          val _tmpTimeStart_1: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_5)
          val _tmpTimeEnd_1: Instant
          val _tmp_6: Instant?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_6 = __converters.stringToInstant(_tmp_7)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_6
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_8)
          val _tmpIsPhoneEar: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_9 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines the device filter with the time window; a row must satisfy both, and results are
   * ordered by time_end ascending.
   */
  public override suspend fun getDistance(
    from: Instant,
    till: Instant,
    devices: Set<String>,
  ): List<DistanceSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance on distance.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                device_variation.serial_number in (""")
    // Placeholder layout: serials occupy 1..n, from is n+1 and till is n+2; with three devices,
    // from binds at 4 and till at 5.
    val _inputSize: Int = devices.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    // The two time placeholders are appended after the IN list, which fixes their positions at n+1
    // and n+2.
    _stringBuilder.append("                log_interval.time_end > ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND")
    _stringBuilder.append("\n")
    _stringBuilder.append("                (log_interval.time_start IS NULL OR log_interval.time_start < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("                log_interval.time_end")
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
        // The index is recomputed from _inputSize rather than taken from the loop counter; both
        // give n+1 when the set's size has not changed.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // till goes to the last placeholder, inside the time_start test.
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Row mapping is the same as in the other getDistance overloads.
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          val _tmpTimeStart_1: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_5)
          val _tmpTimeEnd_1: Instant
          val _tmp_6: Instant?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_6 = __converters.stringToInstant(_tmp_7)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_6
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_8)
          val _tmpIsPhoneEar: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_9 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns distance rows of one boot cycle on the device with the given serial, leaving out the
   * listed interval ids. There is no ORDER BY, so rows come in whatever order SQLite produces. The
   * join on boot_cycle adds no columns but drops intervals whose boot_cycle_id has no boot_cycle
   * row.
   */
  public override suspend fun getDistance(
    ofBootCycle: Long,
    ofDevice: String,
    intervalsToIgnoreIds: List<Long>,
  ): List<DistanceSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance ON distance.interval_id = log_interval.id
            INNER JOIN
                boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
            INNER JOIN
                device_variation ON device_variation.id = log_interval.device_id
            WHERE
                log_interval.boot_cycle_id = ?
            AND
                device_variation.serial_number = ?
            AND
                log_interval.id NOT IN (""")
    // One placeholder per ignored id; ignoring ids 7 and 9 gives NOT IN (?,?), bound at 3 and 4.
    val _inputSize: Int = intervalsToIgnoreIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Fixed placeholders come first, 1 for the boot cycle id and 2 for the serial, and the
        // ignored ids start at 3, matching their place after the two equality tests in the SQL.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ofBootCycle)
        _argIndex = 2
        _stmt.bindText(_argIndex, ofDevice)
        _argIndex = 3
        for (_item: Long in intervalsToIgnoreIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Row mapping is the same as in the other getDistance overloads.
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          val _tmpTimeStart_1: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_3)
          val _tmpTimeEnd_1: Instant
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_4
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_6)
          val _tmpIsPhoneEar: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_7 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through distance rows of one source whose interval has a seq_number, ordered by
   * distance.id so successive pages do not overlap while the table is unchanged.
   */
  public override suspend fun getDistanceBySource(
    source: Source,
    offset: Int,
    count: Int,
  ): List<DistanceSelect> {
    val _sql: String = """
            SELECT
                distance.walking_distance, distance.running_distance,
                log_interval.*,
                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            FROM
                log_interval
            INNER JOIN
                distance on distance.interval_id = log_interval.id
            INNER JOIN
                device_variation on device_variation.id = log_interval.device_id
            WHERE
                log_interval.seq_number IS NOT NULL
            AND
                distance.source = ?
            ORDER BY
                distance.id
            ASC
            LIMIT ?
            OFFSET ?
        """
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding order follows the SQL, not the parameter list: source at 1, count at 2 for
        // LIMIT, offset at 3 for OFFSET. With offset 20 and count 10, rows ranked 21 to 30 by
        // distance.id come back.
        var _argIndex: Int = 1
        // Source is compared as the same enum-name text the insert adapters write.
        _stmt.bindText(_argIndex, __Source_enumToString(source))
        _argIndex = 2
        // A negative count removes the upper bound in SQLite, returning every row after the
        // offset.
        _stmt.bindLong(_argIndex, count.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfWalkingDistance: Int = getColumnIndexOrThrow(_stmt, "walking_distance")
        val _columnIndexOfRunningDistance: Int = getColumnIndexOrThrow(_stmt, "running_distance")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
        val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
        val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
        val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
        val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
        val _result: MutableList<DistanceSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDistance: DistanceDTO
          val _tmpWalkingDistance: Int
          _tmpWalkingDistance = _stmt.getLong(_columnIndexOfWalkingDistance).toInt()
          val _tmpRunningDistance: Int
          _tmpRunningDistance = _stmt.getLong(_columnIndexOfRunningDistance).toInt()
          _tmpDistance = DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance)
          val _tmpLogInterval: LogIntervalEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBootCycleId: Long
          _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
          val _tmpTimeSinceBoot: Int
          _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          // Under this query's WHERE clause seq_number is never NULL, so every row reaches
          // getLong.
          val _tmpSeqNumber: Int?
          if (_stmt.isNull(_columnIndexOfSeqNumber)) {
            _tmpSeqNumber = null
          } else {
            _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
          }
          val _tmpDeviceId: Long
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
          val _tmpTimeAccuracy: ReconstructedTimeEntity
          val _tmpTimeStart_1: Instant?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart_1 = __converters.stringToInstant(_tmp_3)
          val _tmpTimeEnd_1: Instant
          val _tmp_4: Instant?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          _tmp_4 = __converters.stringToInstant(_tmp_5)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd_1 = _tmp_4
          }
          val _tmpAccuracy: String
          _tmpAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          _tmpTimeAccuracy = ReconstructedTimeEntity(_tmpTimeStart_1,_tmpTimeEnd_1,_tmpAccuracy)
          _tmpLogInterval = LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTimeAccuracy,_tmpDeviceId)
          val _tmpDeviceInfo: DeviceInfoDTO
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_6)
          val _tmpIsPhoneEar: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_7 != 0
          _tmpDeviceInfo = DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar)
          _result.add(DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all distance rows whose interval_id is in the list, in one write transaction; repeated
   * ids are harmless and ids without a row are passed over.
   */
  public override suspend fun deleteByIntervalIds(intervalIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
            DELETE
            FROM
                distance
            WHERE
                interval_id IN (""")
    val _inputSize: Int = intervalIds.size
    // One placeholder per interval id, comma separated, bound from 1 in list order below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Write transaction (not read-only) because the statement changes the table.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in intervalIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A DELETE produces no result rows, so one step() runs it to completion; its Boolean is
        // discarded and the method returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps each Source constant to its stored name. The when has no else, so adding a Source
   * constant stops compilation here until a branch is added; changing an existing string would
   * make stored rows stop matching getDistanceBySource.
   */
  private fun __Source_enumToString(_value: Source): String = when (_value) {
    Source.DEVICE -> "DEVICE"
    Source.EXTERNAL -> "EXTERNAL"
  }

  public companion object {
    /**
     * Empty because __converters is constructed directly instead of being taken from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
