/*
 * Stores rows of the streaming_time table and reads them back joined with the log interval and
 * device they belong to, through Room's RoomDatabase. Entity writes use five statement adapters
 * built once in init, and each adapter pairs a fixed SQL string with a bind routine that copies
 * entity properties into numbered parameters. The public write methods only pick an adapter and
 * run it inside a write transaction via performSuspending or performBlocking. The join queries
 * bind their arguments in placeholder order, find result columns by name and turn each row into a
 * StreamingTimeSelect of three parts.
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
import com.galvemex.health.db.dto.StreamingTimeDTO
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source

import java.time.Instant

import kotlin.reflect.KClass

/**
 * Implements StreamingTimeDao over the RoomDatabase passed in. Besides that database it holds one
 * Converters instance and the five adapters, and none of them are reassigned after init. Every
 * public method sends its work through the database by passing it to performSuspending or
 * performBlocking, together with flags for read-only access and for a transaction.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "SUBTYPE_IS_NOT_SUPERTYPE", "UNCHECKED_CAST")
public class StreamingTimeDao_Impl(
  __db: RoomDatabase,
) : StreamingTimeDao() {
  /**
   * Database handed to every performSuspending and performBlocking call. Room uses it to supply
   * the connection the block runs on and, when the in-transaction flag is true, to open the
   * transaction around that block.
   */
  private val __db: RoomDatabase

  /**
   * A single Converters instance created together with the DAO rather than taken from the
   * database, which matches getRequiredConverters returning an empty list. It maps Instant values
   * to and from text for time_start, time_end and the from/till bounds, and maps the side column
   * text to Side.
   */
  private val __converters: Converters = Converters()

  /**
   * Plain insert adapter. On a key or constraint conflict SQLite aborts the statement and Room
   * throws. Every caller runs it inside a transaction, so rows written earlier in the same list
   * call are rolled back together with the failed one.
   */
  private val __insertAdapter: EntityInsertAdapter<StreamingTimeEntity>

  /**
   * Insert-or-ignore adapter. A conflicting row is skipped without an error, and Room reports it
   * with -1 in place of a rowid, so callers can tell which items were not stored.
   */
  private val __insertOrIgnoreAdapter: EntityInsertAdapter<StreamingTimeEntity>

  /**
   * Insert-or-replace adapter. On a conflict SQLite deletes the existing row and inserts the new
   * one, so the stored row ends up equal to the entity and is not merged with the old values.
   */
  private val __insertOrReplaceAdapter: EntityInsertAdapter<StreamingTimeEntity>

  /**
   * Delete adapter keyed only on id. Every other property of the entity passed in is ignored.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<StreamingTimeEntity>

  /**
   * Update adapter that rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<StreamingTimeEntity>

  init {
    // __db is set first. The adapters built below do not use it: they only hold SQL text and bind
    // code, and they receive a connection on each call.
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<StreamingTimeEntity>() {
      // nullif(?, 0) turns a bound id of 0 into NULL so that SQLite assigns the key itself, and
      // any other id is stored as given. For example, an entity with id 0 may be stored as row 42
      // and 42 is returned, while an entity with id 7 is stored as 7 and conflicts if row 7
      // already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list in the query text: 1 is id, 2 is interval_id, 3
      // to 10 are the eight streaming counters widened from Int with toLong, and 11 is the source.
      // Adding or reordering a column means changing the query and these bind calls together.
      protected override fun bind(statement: SQLiteStatement, entity: StreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        // The source is written by its enum name text, not by ordinal, so reordering Source
        // constants does not change what is stored.
        statement.bindText(11, __Source_enumToString(entity.source))
      }
    }
    this.__insertOrIgnoreAdapter = object : EntityInsertAdapter<StreamingTimeEntity>() {
      // Same column list and binding as the plain insert. Only the conflict clause differs, so any
      // column change has to be made in all three insert adapters.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds the same eleven parameters in the same order as the plain insert adapter.
      protected override fun bind(statement: SQLiteStatement, entity: StreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindText(11, __Source_enumToString(entity.source))
      }
    }
    this.__insertOrReplaceAdapter = object : EntityInsertAdapter<StreamingTimeEntity>() {
      // Because nullif gives an id of 0 a fresh key, a replacement by id can happen here only when
      // the entity carries a non-zero id that already exists in the table.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`ble_audio_broadcast`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binding is identical to the other two insert adapters, so the replace behaviour comes
      // entirely from the conflict clause in the query.
      protected override fun bind(statement: SQLiteStatement, entity: StreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindText(11, __Source_enumToString(entity.source))
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<StreamingTimeEntity>() {
      // A row whose id is not in the table is simply not matched, so deleting it does nothing and
      // raises no error.
      protected override fun createQuery(): String =
          "DELETE FROM `streaming_time` WHERE `id` = ?"

      // Only parameter 1 is bound, from entity.id, so a delete cannot match rows by any other
      // property.
      protected override fun bind(statement: SQLiteStatement, entity: StreamingTimeEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<StreamingTimeEntity>() {
      // The SET list binds the same columns as the inserts in parameters 1 to 11, and the WHERE id
      // comes last as parameter 12. OR ABORT makes a constraint conflict throw and undoes the
      // statement.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `streaming_time` SET `id` = ?,`interval_id` = ?,`media_streamer` = ?,`ble_audio_broadcast` = ?,`bt_a2dp` = ?,`bt_hfp_phone` = ?,`bt_hfp_voice_assistance` = ?,`roger_school` = ?,`roger_adult` = ?,`airstream_mic` = ?,`source` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StreamingTimeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intervalId)
        statement.bindLong(3, entity.mediaStreamer.toLong())
        statement.bindLong(4, entity.bleAudioBroadcast.toLong())
        statement.bindLong(5, entity.btA2dp.toLong())
        statement.bindLong(6, entity.btHfpPhone.toLong())
        statement.bindLong(7, entity.btHfpVoiceAssistance.toLong())
        statement.bindLong(8, entity.rogerSchool.toLong())
        statement.bindLong(9, entity.rogerAdult.toLong())
        statement.bindLong(10, entity.airstreamMic.toLong())
        statement.bindText(11, __Source_enumToString(entity.source))
        // The WHERE parameter repeats entity.id, so SET `id` = ? rewrites the key with the value
        // it already has and an update cannot move a row to another id. For example, entity id 5
        // with new counters rewrites row 5 only, and if row 5 is missing nothing changes.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Inserts the list in one write transaction (read-only false, in-transaction true) and returns
   * the new rowids in list order. A conflict on any item throws, and none of the list is kept.
   */
  public override suspend fun insertSuspend(objects: List<StreamingTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapter.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Single-row form of the same insert. It returns the rowid of the stored row, which for an
   * entity with id 0 is the key SQLite just assigned.
   */
  public override suspend fun insertSuspend(obj: StreamingTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the new rowid, or -1 when the row was skipped because of a conflict.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: StreamingTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertOrIgnoreAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * The result has one entry per input item, in input order, and skipped items show -1. For
   * example, inserting ids 0, 3 and 0 when row 3 already exists could return [43, -1, 44].
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<StreamingTimeEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertOrIgnoreAdapter.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Runs INSERT OR REPLACE, not an UPDATE. On an id conflict the old row is deleted and this one
   * is inserted, and the returned value is the rowid of the inserted row.
   */
  public override suspend fun insertOrUpdateSuspend(obj: StreamingTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertOrReplaceAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking counterpart of insertSuspend. performBlocking runs the same kind of write transaction
   * on the calling thread and returns once the block has finished.
   */
  public override fun insert(obj: StreamingTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list insert. As with the suspend form, the whole list commits or fails together in
   * one transaction.
   */
  public override fun insert(objects: List<StreamingTimeEntity>): List<Long> = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapter.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking insert-or-ignore of one entity; a result of -1 means the row was skipped.
   */
  public override fun insertOrIgnore(obj: StreamingTimeEntity): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertOrIgnoreAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * Blocking list form of insert-or-ignore; positions of skipped items hold -1.
   */
  public override fun insertOrIgnore(objects: List<StreamingTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertOrIgnoreAdapter.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Blocking INSERT OR REPLACE of one entity; it returns the rowid of the inserted row.
   */
  public override fun insertOrReplace(obj: StreamingTimeEntity): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertOrReplaceAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * Items are written in list order within one transaction. If two items share a non-zero id, the
   * later one is the row that remains.
   */
  public override fun insertOrReplace(objects: List<StreamingTimeEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertOrReplaceAdapter.insertAndReturnIdsList(_connection, objects)
  }

  /**
   * Deletes each entity by id inside one write transaction. Ids not present are skipped silently,
   * and the number of removed rows is not returned.
   */
  public override fun delete(objects: List<StreamingTimeEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapter.handleMultiple(_connection, objects)
  }

  /**
   * Returns the number of rows changed: 1 when a row with the entity's id exists, and 0 when none
   * does.
   */
  public override fun update(obj: StreamingTimeEntity): Int = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapter.handle(_connection, obj)
  }

  /**
   * Updates every given entity in one transaction and returns the total of changed rows. For
   * example, three entities of which two exist in the table give 2, and a call with no arguments
   * gives 0.
   */
  public override fun update(vararg obj: StreamingTimeEntity): Int = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapter.handleMultiple(_connection, obj)
  }

  /**
   * Suspending single update with the same 1-or-0 result as update.
   */
  public override suspend fun updateSuspend(obj: StreamingTimeEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapter.handle(_connection, obj)
  }

  /**
   * Counts all streaming_time rows on a read-only connection without opening a transaction
   * (read-only true, in-transaction false).
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM streaming_time")
    try {
      val _result: Int
      // COUNT(*) returns exactly one row even for an empty table. The row branch therefore gives
      // the count, and the 0 branch only covers a statement that yields no row.
      if (_stmt.step()) {
        val _tmp: Int
        // The count is read as a Long and narrowed to Int.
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
   * Returns every streaming_time row that has both a matching log interval and a device for that
   * interval. The inner joins drop rows lacking either one, and the results are sorted by
   * time_end, oldest first.
   */
  public override suspend fun getStreamingTime(): List<StreamingTimeSelect> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            |
            |            SELECT      streaming_time.media_streamer,
            |                        streaming_time.ble_audio_broadcast,
            |                        streaming_time.bt_a2dp,
            |                        streaming_time.bt_hfp_phone,
            |                        streaming_time.bt_hfp_voice_assistance,
            |                        streaming_time.roger_school,
            |                        streaming_time.roger_adult,
            |                        streaming_time.airstream_mic,
            |                        log_interval.*,
            |                        device_variation.serial_number,
            |                        device_variation.side,
            |                        device_variation.is_phone_ear
            |            FROM        log_interval
            |            INNER JOIN  streaming_time on streaming_time.interval_id = log_interval.id
            |            INNER JOIN  device_variation on device_variation.id = log_interval.device_id
            |            ORDER BY    log_interval.time_end ASC
            |        
            """.trimMargin()
    // The statement is closed in finally, so it is released whether the row mapping succeeds or
    // throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Result columns are located by name once, before the loop. If any expected name is absent
      // from the SELECT, getColumnIndexOrThrow throws before any row is read.
      val _columnIndexOfMediaStreamer: Int =
          getColumnIndexOrThrow(_stmt, "media_streamer")
      val _columnIndexOfBleAudioBroadcast: Int =
          getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
      val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
      val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
      val _columnIndexOfBtHfpVoiceAssistance: Int =
          getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
      val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
      val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
      val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
      // Only log_interval.* supplies a column named id here, so this index and the ones from
      // boot_cycle_id to time_accuracy refer to the log interval, not to the streaming_time or
      // device_variation row.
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
      // The list stays empty when no row matches, and the method then returns an empty list rather
      // than null.
      val _result: MutableList<StreamingTimeSelect> = mutableListOf()
      // step advances one row per pass and returns false after the last row, which ends the loop.
      while (_stmt.step()) {
        val _tmpMediaStreamer: Int
        _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
        val _tmpBleAudioBroadcast: Int
        _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
        val _tmpBtA2dp: Int
        _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
        // The eight streaming counters are read as Long and narrowed to Int for the DTO, mirroring
        // how the insert adapters widen them.
        val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
          mediaStreamer = _tmpMediaStreamer,
          bleAudioBroadcast = _tmpBleAudioBroadcast,
          btA2dp = _tmpBtA2dp,
          btHfpPhone = _tmpBtHfpPhone,
          btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
          rogerSchool = _tmpRogerSchool,
          rogerAdult = _tmpRogerAdult,
          airstreamMic = _tmpAirstreamMic,
        )
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBootCycleId: Long
        _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
        val _tmpTimeSinceBoot: Int
        _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        // seq_number may be NULL, so it is checked before it is read. A NULL becomes a null
        // seqNumber rather than 0.
        val _tmpSeqNumber: Int?
        if (_stmt.isNull(_columnIndexOfSeqNumber)) {
          _tmpSeqNumber = null
        } else {
          _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
        }
        val _tmpDeviceId: Long
        _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
        // A NULL time_start is passed on as null, and whatever stringToInstant returns is kept as
        // the nullable start.
        val _tmpTimeStart: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTimeStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTimeStart)
        }
        _tmpTimeStart = __converters.stringToInstant(_tmp)
        val _tmpTimeEnd: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfTimeEnd)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfTimeEnd)
        }
        // time_end must yield an Instant. When the column is NULL or the converter returns null,
        // error throws IllegalStateException, and the whole call fails with no partial list.
        val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpTimeEnd = _tmp_2
        }
        val _tmpTimeAccuracy: String
        // time_accuracy is read directly as text and passed through without conversion.
        _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
          start = _tmpTimeStart,
          end = _tmpTimeEnd,
          accuracy = _tmpTimeAccuracy,
        )
        // The three time columns are nested into a ReconstructedTimeEntity inside the
        // LogIntervalEntity, while the other log_interval columns map directly to its fields.
        val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
          id = _tmpId,
          bootCycleId = _tmpBootCycleId,
          timeSinceBoot = _tmpTimeSinceBoot,
          duration = _tmpDuration,
          seqNumber = _tmpSeqNumber,
          reconstructedTime = _tmpReconstructedTimeEntity,
          deviceId = _tmpDeviceId,
        )
        val _tmpSerialNumber: String
        // serial_number comes from the device_variation join and is the same value the
        // device-filtered overloads match against.
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_4: String
        _tmp_4 = _stmt.getText(_columnIndexOfSide)
        // The side text is turned into a Side by the shared converter. How unknown text is handled
        // is up to that converter.
        _tmpSide = __converters.stringToDeviceSide(_tmp_4)
        val _tmpIsPhoneEar: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        // is_phone_ear is stored as an integer, and any non-zero value reads as true; for example,
        // 1 gives true and 0 gives false.
        _tmpIsPhoneEar = _tmp_5 != 0
        val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
          serialNumber = _tmpSerialNumber,
          side = _tmpSide,
          isPhoneEar = _tmpIsPhoneEar,
        )
        // Each row yields one StreamingTimeSelect that combines the device info, the log interval
        // and the streaming counters.
        val _item: StreamingTimeSelect = StreamingTimeSelect(
          deviceInfo = _tmpDeviceInfoDTO,
          logIntervalEntity = _tmpLogIntervalEntity,
          streamingTimeDTO = _tmpStreamingTimeDTO,
        )
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Restricts the query to intervals of devices whose serial_number is in the set. The SQL text is
   * built before the suspending call because the number of placeholders depends on the set's size.
   */
  public override suspend fun getStreamingTime(devices: Set<String>): List<StreamingTimeSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT      streaming_time.media_streamer,\n")
    _stringBuilder.append("                        streaming_time.ble_audio_broadcast,\n")
    _stringBuilder.append("                        streaming_time.bt_a2dp,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_phone,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_voice_assistance,\n")
    _stringBuilder.append("                        streaming_time.roger_school,\n")
    _stringBuilder.append("                        streaming_time.roger_adult,\n")
    _stringBuilder.append("                        streaming_time.airstream_mic,\n")
    _stringBuilder.append("                        log_interval.*,\n")
    _stringBuilder.append("                        device_variation.serial_number,\n")
    _stringBuilder.append("                        device_variation.side,\n")
    _stringBuilder.append("                        device_variation.is_phone_ear\n")
    _stringBuilder.append("            FROM        log_interval\n")
    _stringBuilder.append("            INNER JOIN  streaming_time on streaming_time.interval_id = log_interval.id\n")
    _stringBuilder.append("            INNER JOIN  device_variation on device_variation.id = log_interval.device_id\n")
    _stringBuilder.append("            WHERE       device_variation.serial_number IN (")
    // A Set holds no duplicates, so each serial number gets exactly one placeholder.
    val _inputSize: Int = devices.size
    // appendPlaceholders writes one ? per element, so three serial numbers give IN (?,?,?). An
    // empty set gives IN (), which SQLite treats as matching nothing, so the result is an empty
    // list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY    log_interval.time_end ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Runs the prepared text on a read-only connection inside a transaction, as the unfiltered
    // overload does.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Serials are bound from parameter 1 upward in the set's iteration order. That order does
        // not matter to an IN test, and the count always equals the placeholders written, because
        // both come from devices.size.
        for (_item: String in devices) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfMediaStreamer: Int =
            getColumnIndexOrThrow(_stmt, "media_streamer")
        val _columnIndexOfBleAudioBroadcast: Int =
            getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
        val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
        val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
        val _columnIndexOfBtHfpVoiceAssistance: Int =
            getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
        val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
        val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
        val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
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
        val _result: MutableList<StreamingTimeSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpMediaStreamer: Int
          _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
          val _tmpBleAudioBroadcast: Int
          _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
          val _tmpBtA2dp: Int
          _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
          val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
            mediaStreamer = _tmpMediaStreamer,
            bleAudioBroadcast = _tmpBleAudioBroadcast,
            btA2dp = _tmpBtA2dp,
            btHfpPhone = _tmpBtHfpPhone,
            btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
            rogerSchool = _tmpRogerSchool,
            rogerAdult = _tmpRogerAdult,
            airstreamMic = _tmpAirstreamMic,
          )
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
          val _tmpTimeStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart = __converters.stringToInstant(_tmp)
          val _tmpTimeEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd = _tmp_2
          }
          val _tmpTimeAccuracy: String
          _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
            start = _tmpTimeStart,
            end = _tmpTimeEnd,
            accuracy = _tmpTimeAccuracy,
          )
          val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
            id = _tmpId,
            bootCycleId = _tmpBootCycleId,
            timeSinceBoot = _tmpTimeSinceBoot,
            duration = _tmpDuration,
            seqNumber = _tmpSeqNumber,
            reconstructedTime = _tmpReconstructedTimeEntity,
            deviceId = _tmpDeviceId,
          )
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_4)
          val _tmpIsPhoneEar: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_5 != 0
          val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
            serialNumber = _tmpSerialNumber,
            side = _tmpSide,
            isPhoneEar = _tmpIsPhoneEar,
          )
          val _item_1: StreamingTimeSelect = StreamingTimeSelect(
            deviceInfo = _tmpDeviceInfoDTO,
            logIntervalEntity = _tmpLogIntervalEntity,
            streamingTimeDTO = _tmpStreamingTimeDTO,
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps intervals that overlap the window (from, till): time_end after from and time_start
   * before till, with a missing start counted as overlapping. For example, with from 10:00 and
   * till 11:00, 9:30–10:15 is kept. 9:00–10:00 is dropped because its end is not after from, and
   * 11:00–11:30 is dropped because its start is not before till.
   */
  public override suspend fun getStreamingTime(from: Instant, till: Instant): List<StreamingTimeSelect> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            |
            |            SELECT      streaming_time.media_streamer,
            |                        streaming_time.ble_audio_broadcast,
            |                        streaming_time.bt_a2dp,
            |                        streaming_time.bt_hfp_phone,
            |                        streaming_time.bt_hfp_voice_assistance,
            |                        streaming_time.roger_school,
            |                        streaming_time.roger_adult,
            |                        streaming_time.airstream_mic,
            |                        log_interval.*,
            |                        device_variation.serial_number,
            |                        device_variation.side,
            |                        device_variation.is_phone_ear
            |            FROM        log_interval
            |            INNER JOIN  streaming_time on streaming_time.interval_id = log_interval.id
            |            INNER JOIN  device_variation on device_variation.id = log_interval.device_id
            |            WHERE       log_interval.time_end > ? AND (log_interval.time_start IS NULL OR log_interval.time_start < ?)
            |            ORDER BY    log_interval.time_end ASC
            |        
            """.trimMargin()
    // The statement is prepared inside the transaction block, on the connection Room supplies for
    // this call.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The bounds are bound as text from instantToString and compared with the stored text. The
      // filter therefore follows chronological order only as far as the converter's string form
      // sorts that way. If the converter returns null, bindNull makes time_end > NULL unknown, and
      // no row passes.
      val _tmp: String? = __converters.instantToString(from)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      // A null till makes time_start < NULL unknown, so only intervals with a NULL time_start can
      // still pass the second condition.
      val _tmp_1: String? = __converters.instantToString(till)
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_1)
      }
      val _columnIndexOfMediaStreamer: Int =
          getColumnIndexOrThrow(_stmt, "media_streamer")
      val _columnIndexOfBleAudioBroadcast: Int =
          getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
      val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
      val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
      val _columnIndexOfBtHfpVoiceAssistance: Int =
          getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
      val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
      val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
      val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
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
      val _result: MutableList<StreamingTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpMediaStreamer: Int
        _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
        val _tmpBleAudioBroadcast: Int
        _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
        val _tmpBtA2dp: Int
        _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
        val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
          mediaStreamer = _tmpMediaStreamer,
          bleAudioBroadcast = _tmpBleAudioBroadcast,
          btA2dp = _tmpBtA2dp,
          btHfpPhone = _tmpBtHfpPhone,
          btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
          rogerSchool = _tmpRogerSchool,
          rogerAdult = _tmpRogerAdult,
          airstreamMic = _tmpAirstreamMic,
        )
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
        val _tmpTimeStart: Instant?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfTimeStart)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfTimeStart)
        }
        _tmpTimeStart = __converters.stringToInstant(_tmp_2)
        val _tmpTimeEnd: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfTimeEnd)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
        }
        val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
        if (_tmp_4 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpTimeEnd = _tmp_4
        }
        val _tmpTimeAccuracy: String
        _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
          start = _tmpTimeStart,
          end = _tmpTimeEnd,
          accuracy = _tmpTimeAccuracy,
        )
        val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
          id = _tmpId,
          bootCycleId = _tmpBootCycleId,
          timeSinceBoot = _tmpTimeSinceBoot,
          duration = _tmpDuration,
          seqNumber = _tmpSeqNumber,
          reconstructedTime = _tmpReconstructedTimeEntity,
          deviceId = _tmpDeviceId,
        )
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
        val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
          serialNumber = _tmpSerialNumber,
          side = _tmpSide,
          isPhoneEar = _tmpIsPhoneEar,
        )
        val _item: StreamingTimeSelect = StreamingTimeSelect(
          deviceInfo = _tmpDeviceInfoDTO,
          logIntervalEntity = _tmpLogIntervalEntity,
          streamingTimeDTO = _tmpStreamingTimeDTO,
        )
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Combines the device filter with the time window. The device placeholders come first in the
   * SQL, so they are bound first and the two time bounds follow them.
   */
  public override suspend fun getStreamingTime(
    from: Instant,
    till: Instant,
    devices: Set<String>,
  ): List<StreamingTimeSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT      streaming_time.media_streamer,\n")
    _stringBuilder.append("                        streaming_time.ble_audio_broadcast,\n")
    _stringBuilder.append("                        streaming_time.bt_a2dp,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_phone,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_voice_assistance,\n")
    _stringBuilder.append("                        streaming_time.roger_school,\n")
    _stringBuilder.append("                        streaming_time.roger_adult,\n")
    _stringBuilder.append("                        streaming_time.airstream_mic,\n")
    _stringBuilder.append("                        log_interval.*,\n")
    _stringBuilder.append("                        device_variation.serial_number,\n")
    _stringBuilder.append("                        device_variation.side,\n")
    _stringBuilder.append("                        device_variation.is_phone_ear\n")
    _stringBuilder.append("            FROM        log_interval\n")
    _stringBuilder.append("            INNER JOIN  streaming_time on streaming_time.interval_id = log_interval.id\n")
    _stringBuilder.append("            INNER JOIN  device_variation on device_variation.id = log_interval.device_id\n")
    _stringBuilder.append("            WHERE       device_variation.serial_number in (")
    // As in the device-only overload, one placeholder is written per serial number in the set.
    val _inputSize: Int = devices.size
    // An empty set writes IN (), and then the query returns no rows whatever the time window.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                        AND log_interval.time_end > ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("                        AND (log_interval.time_start IS NULL OR log_interval.time_start < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY    log_interval.time_end ASC")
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
        // The time bounds sit after the n device placeholders; with three serials, from is
        // parameter 4 and till is parameter 5. Using 1 and 2 here would overwrite device
        // parameters and leave the time placeholders unbound.
        var _argIndex_1: Int = _inputSize + 1
        val _tmp: String? = __converters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex_1)
        } else {
          _stmt.bindText(_argIndex_1, _tmp)
        }
        // till takes the next index, n + 2.
        _argIndex_1 = _inputSize + 2
        val _tmp_1: String? = __converters.instantToString(till)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex_1)
        } else {
          _stmt.bindText(_argIndex_1, _tmp_1)
        }
        val _columnIndexOfMediaStreamer: Int =
            getColumnIndexOrThrow(_stmt, "media_streamer")
        val _columnIndexOfBleAudioBroadcast: Int =
            getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
        val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
        val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
        val _columnIndexOfBtHfpVoiceAssistance: Int =
            getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
        val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
        val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
        val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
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
        val _result: MutableList<StreamingTimeSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpMediaStreamer: Int
          _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
          val _tmpBleAudioBroadcast: Int
          _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
          val _tmpBtA2dp: Int
          _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
          val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
            mediaStreamer = _tmpMediaStreamer,
            bleAudioBroadcast = _tmpBleAudioBroadcast,
            btA2dp = _tmpBtA2dp,
            btHfpPhone = _tmpBtHfpPhone,
            btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
            rogerSchool = _tmpRogerSchool,
            rogerAdult = _tmpRogerAdult,
            airstreamMic = _tmpAirstreamMic,
          )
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
          val _tmpTimeStart: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart = __converters.stringToInstant(_tmp_2)
          val _tmpTimeEnd: Instant
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd = _tmp_4
          }
          val _tmpTimeAccuracy: String
          _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
            start = _tmpTimeStart,
            end = _tmpTimeEnd,
            accuracy = _tmpTimeAccuracy,
          )
          val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
            id = _tmpId,
            bootCycleId = _tmpBootCycleId,
            timeSinceBoot = _tmpTimeSinceBoot,
            duration = _tmpDuration,
            seqNumber = _tmpSeqNumber,
            reconstructedTime = _tmpReconstructedTimeEntity,
            deviceId = _tmpDeviceId,
          )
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
          val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
            serialNumber = _tmpSerialNumber,
            side = _tmpSide,
            isPhoneEar = _tmpIsPhoneEar,
          )
          val _item_1: StreamingTimeSelect = StreamingTimeSelect(
            deviceInfo = _tmpDeviceInfoDTO,
            logIntervalEntity = _tmpLogIntervalEntity,
            streamingTimeDTO = _tmpStreamingTimeDTO,
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the streaming rows of one boot cycle and one device serial, minus the given interval
   * ids. The extra inner join also requires a boot_cycle row for the interval's boot_cycle_id, so
   * intervals without one are left out.
   */
  public override suspend fun getStreamingTime(
    ofBootCycle: Long,
    ofDevice: String,
    intervalsToIgnoreIds: List<Long>,
  ): List<StreamingTimeSelect> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT      streaming_time.media_streamer,\n")
    _stringBuilder.append("                        streaming_time.ble_audio_broadcast,\n")
    _stringBuilder.append("                        streaming_time.bt_a2dp,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_phone,\n")
    _stringBuilder.append("                        streaming_time.bt_hfp_voice_assistance,\n")
    _stringBuilder.append("                        streaming_time.roger_school,\n")
    _stringBuilder.append("                        streaming_time.roger_adult,\n")
    _stringBuilder.append("                        streaming_time.airstream_mic,\n")
    _stringBuilder.append("                        log_interval.*,\n")
    _stringBuilder.append("                        device_variation.serial_number,\n")
    _stringBuilder.append("                        device_variation.side,\n")
    _stringBuilder.append("                        device_variation.is_phone_ear\n")
    _stringBuilder.append("            FROM        log_interval\n")
    _stringBuilder.append("            INNER JOIN  streaming_time ON streaming_time.interval_id = log_interval.id\n")
    _stringBuilder.append("            INNER JOIN  boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id\n")
    _stringBuilder.append("            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id\n")
    _stringBuilder.append("            WHERE       log_interval.boot_cycle_id = ?\n")
    _stringBuilder.append("            AND         device_variation.serial_number = ?\n")
    _stringBuilder.append("            AND         log_interval.id NOT IN (")
    // Each ignored id gets its own placeholder, including repeated ids; repeats do not change the
    // NOT IN result.
    val _inputSize: Int = intervalsToIgnoreIds.size
    // An empty list writes NOT IN (), which is true for every row, so nothing is excluded.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // This query has no ORDER BY, so the order of the result rows is whatever SQLite produces,
    // unlike the other join queries, which sort by time_end.
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter order follows the SQL: 1 is the boot cycle id, 2 is the device serial, and the
        // ignored ids start at 3. For example, ignoring ids 8 and 9 binds them to parameters 3 and
        // 4.
        _stmt.bindLong(_argIndex, ofBootCycle)
        _argIndex = 2
        _stmt.bindText(_argIndex, ofDevice)
        var _argIndex_1: Int = 3
        for (_item: Long in intervalsToIgnoreIds) {
          _stmt.bindLong(_argIndex_1, _item)
          _argIndex_1++
        }
        val _columnIndexOfMediaStreamer: Int =
            getColumnIndexOrThrow(_stmt, "media_streamer")
        val _columnIndexOfBleAudioBroadcast: Int =
            getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
        val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
        val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
        val _columnIndexOfBtHfpVoiceAssistance: Int =
            getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
        val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
        val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
        val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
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
        val _result: MutableList<StreamingTimeSelect> = mutableListOf()
        while (_stmt.step()) {
          val _tmpMediaStreamer: Int
          _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
          val _tmpBleAudioBroadcast: Int
          _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
          val _tmpBtA2dp: Int
          _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
          val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
            mediaStreamer = _tmpMediaStreamer,
            bleAudioBroadcast = _tmpBleAudioBroadcast,
            btA2dp = _tmpBtA2dp,
            btHfpPhone = _tmpBtHfpPhone,
            btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
            rogerSchool = _tmpRogerSchool,
            rogerAdult = _tmpRogerAdult,
            airstreamMic = _tmpAirstreamMic,
          )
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
          val _tmpTimeStart: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTimeStart)
          }
          _tmpTimeStart = __converters.stringToInstant(_tmp)
          val _tmpTimeEnd: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTimeEnd)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTimeEnd)
          }
          val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpTimeEnd = _tmp_2
          }
          val _tmpTimeAccuracy: String
          _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
          val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
            start = _tmpTimeStart,
            end = _tmpTimeEnd,
            accuracy = _tmpTimeAccuracy,
          )
          val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
            id = _tmpId,
            bootCycleId = _tmpBootCycleId,
            timeSinceBoot = _tmpTimeSinceBoot,
            duration = _tmpDuration,
            seqNumber = _tmpSeqNumber,
            reconstructedTime = _tmpReconstructedTimeEntity,
            deviceId = _tmpDeviceId,
          )
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpSide: Side
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSide)
          _tmpSide = __converters.stringToDeviceSide(_tmp_4)
          val _tmpIsPhoneEar: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
          _tmpIsPhoneEar = _tmp_5 != 0
          val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
            serialNumber = _tmpSerialNumber,
            side = _tmpSide,
            isPhoneEar = _tmpIsPhoneEar,
          )
          val _item_1: StreamingTimeSelect = StreamingTimeSelect(
            deviceInfo = _tmpDeviceInfoDTO,
            logIntervalEntity = _tmpLogIntervalEntity,
            streamingTimeDTO = _tmpStreamingTimeDTO,
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through streaming rows with the given source whose log interval has a seq_number,
   * ordered by streaming_time.id. It skips offset rows and returns at most count rows.
   */
  public override suspend fun getStreamingTimeBySource(
    source: Source,
    offset: Int,
    count: Int,
  ): List<StreamingTimeSelect> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = """
            |
            |            SELECT      streaming_time.media_streamer,
            |                        streaming_time.ble_audio_broadcast,
            |                        streaming_time.bt_a2dp,
            |                        streaming_time.bt_hfp_phone,
            |                        streaming_time.bt_hfp_voice_assistance,
            |                        streaming_time.roger_school,
            |                        streaming_time.roger_adult,
            |                        streaming_time.airstream_mic,
            |                        log_interval.*,
            |                        device_variation.serial_number,
            |                        device_variation.side,
            |                        device_variation.is_phone_ear
            |            FROM        log_interval
            |            INNER JOIN  streaming_time on streaming_time.interval_id = log_interval.id
            |            INNER JOIN  device_variation on device_variation.id = log_interval.device_id
            |            WHERE       log_interval.seq_number IS NOT NULL AND streaming_time.source = ?
            |            ORDER BY    streaming_time.id ASC
            |            LIMIT       ?
            |            OFFSET      ?
            |        
            """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // As in the other queries, everything after prepare runs in try so that the statement is
    // closed even when binding or mapping throws.
    try {
      var _argIndex: Int = 1
      // The source is matched by its enum text from __Source_enumToString, the same text the
      // insert adapters store.
      _stmt.bindText(_argIndex, __Source_enumToString(source))
      _argIndex = 2
      // LIMIT comes before OFFSET in the SQL, so count is bound to parameter 2 and offset to
      // parameter 3, despite the method's parameter order. For example, offset 20 and count 10
      // return the 21st to 30th matching rows. SQLite treats a negative count as no limit.
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfMediaStreamer: Int =
          getColumnIndexOrThrow(_stmt, "media_streamer")
      val _columnIndexOfBleAudioBroadcast: Int =
          getColumnIndexOrThrow(_stmt, "ble_audio_broadcast")
      val _columnIndexOfBtA2dp: Int = getColumnIndexOrThrow(_stmt, "bt_a2dp")
      val _columnIndexOfBtHfpPhone: Int = getColumnIndexOrThrow(_stmt, "bt_hfp_phone")
      val _columnIndexOfBtHfpVoiceAssistance: Int =
          getColumnIndexOrThrow(_stmt, "bt_hfp_voice_assistance")
      val _columnIndexOfRogerSchool: Int = getColumnIndexOrThrow(_stmt, "roger_school")
      val _columnIndexOfRogerAdult: Int = getColumnIndexOrThrow(_stmt, "roger_adult")
      val _columnIndexOfAirstreamMic: Int = getColumnIndexOrThrow(_stmt, "airstream_mic")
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
      val _result: MutableList<StreamingTimeSelect> = mutableListOf()
      while (_stmt.step()) {
        val _tmpMediaStreamer: Int
        _tmpMediaStreamer = _stmt.getLong(_columnIndexOfMediaStreamer).toInt()
        val _tmpBleAudioBroadcast: Int
        _tmpBleAudioBroadcast = _stmt.getLong(_columnIndexOfBleAudioBroadcast).toInt()
        val _tmpBtA2dp: Int
        _tmpBtA2dp = _stmt.getLong(_columnIndexOfBtA2dp).toInt()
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
        val _tmpStreamingTimeDTO: StreamingTimeDTO = StreamingTimeDTO(
          mediaStreamer = _tmpMediaStreamer,
          bleAudioBroadcast = _tmpBleAudioBroadcast,
          btA2dp = _tmpBtA2dp,
          btHfpPhone = _tmpBtHfpPhone,
          btHfpVoiceAssistance = _tmpBtHfpVoiceAssistance,
          rogerSchool = _tmpRogerSchool,
          rogerAdult = _tmpRogerAdult,
          airstreamMic = _tmpAirstreamMic,
        )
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
          // The WHERE clause requires seq_number to be non-null, so in this query the null branch
          // above is not taken.
          _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
        }
        val _tmpDeviceId: Long
        _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
        val _tmpTimeStart: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTimeStart)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTimeStart)
        }
        _tmpTimeStart = __converters.stringToInstant(_tmp)
        val _tmpTimeEnd: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfTimeEnd)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfTimeEnd)
        }
        val _tmp_2: Instant? = __converters.stringToInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpTimeEnd = _tmp_2
        }
        val _tmpTimeAccuracy: String
        _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
        val _tmpReconstructedTimeEntity: ReconstructedTimeEntity = ReconstructedTimeEntity(
          start = _tmpTimeStart,
          end = _tmpTimeEnd,
          accuracy = _tmpTimeAccuracy,
        )
        val _tmpLogIntervalEntity: LogIntervalEntity = LogIntervalEntity(
          id = _tmpId,
          bootCycleId = _tmpBootCycleId,
          timeSinceBoot = _tmpTimeSinceBoot,
          duration = _tmpDuration,
          seqNumber = _tmpSeqNumber,
          reconstructedTime = _tmpReconstructedTimeEntity,
          deviceId = _tmpDeviceId,
        )
        val _tmpSerialNumber: String
        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpSide: Side
        val _tmp_4: String
        _tmp_4 = _stmt.getText(_columnIndexOfSide)
        _tmpSide = __converters.stringToDeviceSide(_tmp_4)
        val _tmpIsPhoneEar: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
        _tmpIsPhoneEar = _tmp_5 != 0
        val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(
          serialNumber = _tmpSerialNumber,
          side = _tmpSide,
          isPhoneEar = _tmpIsPhoneEar,
        )
        val _item: StreamingTimeSelect = StreamingTimeSelect(
          deviceInfo = _tmpDeviceInfoDTO,
          logIntervalEntity = _tmpLogIntervalEntity,
          streamingTimeDTO = _tmpStreamingTimeDTO,
        )
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every streaming_time row whose interval_id is in the list, in a write transaction. An
   * empty list writes IN () and deletes nothing.
   */
  public override suspend fun deleteByIntervalIds(intervalIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            DELETE\n")
    _stringBuilder.append("            FROM    streaming_time\n")
    _stringBuilder.append("            WHERE   interval_id IN (")
    val _inputSize: Int = intervalIds.size
    // Each id takes one host parameter, so the list length is bounded by SQLite's limit on
    // parameters per statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in intervalIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step executes the DELETE. It produces no rows, so the step result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps each Source constant to the text stored in the source column. Because the when is an
   * expression over the enum, adding a constant fails to compile until a branch is added here. The
   * text must also match existing rows for getStreamingTimeBySource to find them.
   */
  private fun __Source_enumToString(_value: Source): String = when (_value) {
    Source.DEVICE -> "DEVICE"
    Source.EXTERNAL -> "EXTERNAL"
  }

  public companion object {
    /**
     * Returns an empty list, because the DAO creates its own Converters instance instead of
     * requiring a converter object from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
