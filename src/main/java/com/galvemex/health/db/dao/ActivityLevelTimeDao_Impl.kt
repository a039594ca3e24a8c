/*
 * Stores and reads the per-interval activity counters in the activity_level_time table through
 * Room. Writes go through five adapters built once per instance: three inserts that differ only in
 * their SQLite conflict clause (ABORT, IGNORE, REPLACE), one delete by id and one full-row update.
 * Each write runs as a read-write transaction via performBlocking or performSuspending. The read
 * methods join log_interval with activity_level_time and device_variation and turn each row into
 * an ActivityTimeSelect holding device info, the interval with its reconstructed time, and the
 * seven counters. The Converters instance and __Source_enumToString are shared: the same text
 * forms are used when writing and when filtering.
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
import com.galvemex.health.db.dto.ActivityLevelTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.ActivityTimeSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Implements the abstract ActivityLevelTimeDao over one RoomDatabase. Every method gets its
 * connection from __db through performBlocking or performSuspending. The Boolean pair passed to
 * them is (isReadOnly, inTransaction): writes pass (false, true), getCount passes (true, false)
 * and the joined reads pass (true, true). A read therefore sees one consistent snapshot of the
 * three joined tables. Statements are prepared per call and closed in a finally block, so no
 * statement outlives the call that made it.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:wildcard-import")
public class ActivityLevelTimeDao_Impl(
    private val __db: RoomDatabase,
) : ActivityLevelTimeDao() {
    /**
     * Single converter instance shared by all read methods. It turns stored text into Instant and
     * Side, and turns Instant parameters into text for binding. Stored and bound time values both
     * pass through this class, so range comparisons in SQL compare values of the same form.
     */
    private val __converters: Converters = Converters()

    /**
     * Insert adapter for insert and insertSuspend. OR ABORT makes a constraint conflict, such as a
     * duplicate id, raise an error and roll back the statement instead of silently skipping the
     * row.
     */
    private val __insertAdapterOfActivityLevelTimeEntity: EntityInsertAdapter<ActivityLevelTimeEntity> =
        object : EntityInsertAdapter<ActivityLevelTimeEntity>() {
            // nullif(?, 0) binds NULL in place of an id of 0, so an entity not yet saved (id 0)
            // gets its key assigned by the database, while any other id is stored as given. For
            // example, id 0 is inserted as NULL and id 42 is inserted as 42.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            // Parameter positions follow the column list in createQuery exactly, 1 for id through
            // 10 for source. Reordering either side alone would write values into the wrong
            // columns without any error, because all but the last are integers.
            protected override fun bind(
                statement: SQLiteStatement,
                entity: ActivityLevelTimeEntity,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                // The seven counters are Int on the entity and are widened to Long only because
                // SQLiteStatement binds integers as Long. No value changes on the way in.
                statement.bindLong(3, entity.noActivity.toLong())
                statement.bindLong(4, entity.lowActivity.toLong())
                statement.bindLong(5, entity.mediumActivity.toLong())
                statement.bindLong(6, entity.highActivity.toLong())
                statement.bindLong(7, entity.offBodyDetection.toLong())
                statement.bindLong(8, entity.recumbentPosition.toLong())
                statement.bindLong(9, entity.uprightPosition.toLong())
                // source is stored as the enum constant's name text. It uses the same mapping as
                // getActivityTimeBySource, so rows written here are found by that filter.
                statement.bindText(10, __Source_enumToString(entity.source))
            }
        }

    /**
     * Same columns and binding as the ABORT adapter, but OR IGNORE skips a conflicting row without
     * error. Room then reports -1 as that row's id, so callers can tell a skipped row from an
     * inserted one.
     */
    private val __insertAdapterOfActivityLevelTimeEntity_1: EntityInsertAdapter<ActivityLevelTimeEntity> =
        object : EntityInsertAdapter<ActivityLevelTimeEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ActivityLevelTimeEntity,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.noActivity.toLong())
                statement.bindLong(4, entity.lowActivity.toLong())
                statement.bindLong(5, entity.mediumActivity.toLong())
                statement.bindLong(6, entity.highActivity.toLong())
                statement.bindLong(7, entity.offBodyDetection.toLong())
                statement.bindLong(8, entity.recumbentPosition.toLong())
                statement.bindLong(9, entity.uprightPosition.toLong())
                statement.bindText(10, __Source_enumToString(entity.source))
            }
        }

    /**
     * Same columns and binding as the other inserts, but OR REPLACE deletes any existing row that
     * conflicts on a unique key and then inserts the new one. The old row is removed rather than
     * changed in place.
     */
    private val __insertAdapterOfActivityLevelTimeEntity_2: EntityInsertAdapter<ActivityLevelTimeEntity> =
        object : EntityInsertAdapter<ActivityLevelTimeEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ActivityLevelTimeEntity,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.noActivity.toLong())
                statement.bindLong(4, entity.lowActivity.toLong())
                statement.bindLong(5, entity.mediumActivity.toLong())
                statement.bindLong(6, entity.highActivity.toLong())
                statement.bindLong(7, entity.offBodyDetection.toLong())
                statement.bindLong(8, entity.recumbentPosition.toLong())
                statement.bindLong(9, entity.uprightPosition.toLong())
                statement.bindText(10, __Source_enumToString(entity.source))
            }
        }

    /**
     * Deletes by primary key only. Only the entity's id is bound, so the other fields of the
     * passed object have no effect on which row is removed.
     */
    private val __deleteAdapterOfActivityLevelTimeEntity: EntityDeleteOrUpdateAdapter<ActivityLevelTimeEntity> =
        object : EntityDeleteOrUpdateAdapter<ActivityLevelTimeEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `activity_level_time` WHERE `id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ActivityLevelTimeEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * Full-row update keyed on id. OR ABORT makes a constraint conflict raise an error instead of
     * skipping the row. The count of changed rows, not the entity, comes back to the callers, and
     * an entity whose id matches no row changes nothing and counts 0.
     */
    private val __updateAdapterOfActivityLevelTimeEntity: EntityDeleteOrUpdateAdapter<ActivityLevelTimeEntity> =
        object : EntityDeleteOrUpdateAdapter<ActivityLevelTimeEntity>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `activity_level_time` SET `id` = ?,`interval_id` = ?,`no_activity` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`off_body_detection` = ?,`recumbent_position` = ?,`upright_position` = ?,`source` = ? WHERE `id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ActivityLevelTimeEntity,
            ) {
                // The id is bound twice: here as the new value of id in SET, and at position 11 in
                // WHERE. Since both come from entity.id, the key never changes through this
                // adapter. Positions 1 to 10 match the SET list and 11 matches the single WHERE
                // placeholder.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.noActivity.toLong())
                statement.bindLong(4, entity.lowActivity.toLong())
                statement.bindLong(5, entity.mediumActivity.toLong())
                statement.bindLong(6, entity.highActivity.toLong())
                statement.bindLong(7, entity.offBodyDetection.toLong())
                statement.bindLong(8, entity.recumbentPosition.toLong())
                statement.bindLong(9, entity.uprightPosition.toLong())
                statement.bindText(10, __Source_enumToString(entity.source))
                statement.bindLong(11, entity.id)
            }
        }

    /**
     * Inserts every entity in one transaction with the ABORT adapter. It returns the new ids in
     * input order, so result[i] is the id of objects[i]. A conflict on any element raises and
     * rolls back the whole batch.
     */
    override suspend fun insertSuspend(objects: List<ActivityLevelTimeEntity>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity.insertAndReturnIdsList(_connection, objects)
        }

    /**
     * Suspending single-row insert with the ABORT adapter. It returns the row id SQLite assigned,
     * or the given id when it was non-zero.
     */
    override suspend fun insertSuspend(obj: ActivityLevelTimeEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity.insertAndReturnId(_connection, obj)
        }

    /**
     * Suspending single-row insert with the IGNORE adapter. If the row conflicts, nothing is
     * written and the returned id is -1.
     */
    override suspend fun insertOrIgnoreSuspend(obj: ActivityLevelTimeEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_1.insertAndReturnId(_connection, obj)
        }

    /**
     * Batch form of the IGNORE insert. Conflicting elements are skipped individually while the
     * rest are inserted. For example, inserting three entities where only the second conflicts
     * yields [id1, -1, id3].
     */
    override suspend fun insertOrIgnoreSuspend(objects: List<ActivityLevelTimeEntity>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_1.insertAndReturnIdsList(_connection, objects)
        }

    /**
     * Despite its name, this runs the REPLACE adapter, not an UPDATE. A conflicting existing row
     * is deleted and a new one is inserted, and the returned value is the row id of the inserted
     * row.
     */
    override suspend fun insertOrUpdateSuspend(obj: ActivityLevelTimeEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_2.insertAndReturnId(_connection, obj)
        }

    /**
     * Blocking counterpart of insertSuspend, using the same ABORT adapter. performBlocking runs
     * the transaction on the calling thread, so the caller must not be on a thread that may not
     * block.
     */
    override fun insert(obj: ActivityLevelTimeEntity): Long =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity.insertAndReturnId(_connection, obj)
        }

    override fun insert(objects: List<ActivityLevelTimeEntity>): List<Long> =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity.insertAndReturnIdsList(_connection, objects)
        }

    /**
     * Blocking single-row IGNORE insert. It returns -1 when the row was skipped because of a
     * conflict.
     */
    override fun insertOrIgnore(obj: ActivityLevelTimeEntity): Long =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_1.insertAndReturnId(_connection, obj)
        }

    /**
     * Blocking batch IGNORE insert, with one result per input element in order and -1 for each
     * skipped element.
     */
    override fun insertOrIgnore(objects: List<ActivityLevelTimeEntity>): List<Long> =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_1.insertAndReturnIdsList(_connection, objects)
        }

    /**
     * Blocking single-row REPLACE insert, with the same delete-then-insert effect as
     * insertOrUpdateSuspend.
     */
    override fun insertOrReplace(obj: ActivityLevelTimeEntity): Long =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_2.insertAndReturnId(_connection, obj)
        }

    /**
     * Blocking batch REPLACE insert. All elements are written in one transaction and the new row
     * ids come back in input order.
     */
    override fun insertOrReplace(objects: List<ActivityLevelTimeEntity>): List<Long> =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfActivityLevelTimeEntity_2.insertAndReturnIdsList(_connection, objects)
        }

    /**
     * Deletes each entity by its id inside one transaction. The count of removed rows from
     * handleMultiple is discarded, so entities whose id no longer exists pass without any signal.
     * An empty list runs no DELETE.
     */
    override fun delete(objects: List<ActivityLevelTimeEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfActivityLevelTimeEntity.handleMultiple(_connection, objects)
        }
    }

    /**
     * Returns the number of rows the UPDATE changed: 1 when a row with entity.id exists and 0 when
     * none does.
     */
    override fun update(obj: ActivityLevelTimeEntity): Int =
        performBlocking(__db, false, true) { _connection ->
            var _result = 0
            _result += __updateAdapterOfActivityLevelTimeEntity.handle(_connection, obj)
            _result
        }

    /**
     * Updates each entity by id in one transaction and returns the summed change count. For
     * example, three entities of which one has an unknown id return 2.
     */
    override fun update(vararg obj: ActivityLevelTimeEntity): Int =
        performBlocking(__db, false, true) { _connection ->
            var _result = 0
            _result += __updateAdapterOfActivityLevelTimeEntity.handleMultiple(_connection, obj)
            _result
        }

    /**
     * Suspending form of the single-entity update, with the same 0-or-1 result.
     */
    override suspend fun updateSuspend(obj: ActivityLevelTimeEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            var _result = 0
            _result += __updateAdapterOfActivityLevelTimeEntity.handle(_connection, obj)
            _result
        }

    /**
     * Read-only and run without a transaction, since a single COUNT(*) statement is consistent by
     * itself.
     */
    override suspend fun getCount(): Int =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String =
                "\n" + "            SELECT COUNT(*) FROM activity_level_time" + "\n" + "        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) without GROUP BY always yields exactly one row, so the first step
                // supplies the result. The else branch only keeps the value defined if no row
                // comes back.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns every activity row joined to its interval and device, ordered by the interval's end
     * time. The inner joins drop any interval lacking an activity row or a matching
     * device_variation row, and any activity row whose interval is missing. The ordering compares
     * the stored time_end values as SQLite holds them, that is, in the form written through
     * Converters.
     */
    public override suspend fun getActivityTime(): List<ActivityTimeSelect> =
        performSuspending(__db, true, true) { _connection ->
            val _sql: String =
                "\n" +
                    "            SELECT\n" +
                    "                activity_level_time.no_activity, activity_level_time.low_activity,\n" +
                    "                activity_level_time.medium_activity, activity_level_time.high_activity,\n" +
                    "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n" +
                    "                activity_level_time.upright_position,\n" +
                    "                log_interval.*,\n" +
                    "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n" +
                    "            FROM\n" +
                    "                log_interval\n" +
                    "            INNER JOIN\n" +
                    "                activity_level_time on activity_level_time.interval_id = log_interval.id\n" +
                    "            INNER JOIN\n" +
                    "                device_variation on device_variation.id = log_interval.device_id\n" +
                    "            ORDER BY\n" +
                    "                log_interval.time_end\n" +
                    "            ASC\n" +
                    "        "
            // The statement is prepared inside the read transaction and closed in finally, so an
            // exception while mapping a row still releases it.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are resolved once by name before the loop.
                // getColumnIndexOrThrow fails fast if the SELECT stops returning a name that the
                // mapping below reads.
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                // Lookup by the bare name id works because the SELECT list has only one column
                // called id, the one from log_interval.*. Adding another table's id to the list
                // would make this lookup ambiguous.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                // Each step advances to the next joined row. Each row yields exactly one
                // ActivityTimeSelect, so the result size equals the row count and the list is
                // empty when nothing matches.
                while (_stmt.step()) {
                    val _tmp: ActivityLevelTimeDTO
                    // The counters are read as Long and narrowed to Int to match the DTO's fields.
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    // The DTO takes the seven counters positionally in the same order as the
                    // SELECT list: no, low, medium and high activity, then off-body, recumbent and
                    // upright.
                    _tmp =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_1: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    // seq_number is nullable. A NULL stays null rather than reading as 0, so
                    // callers can tell a missing sequence number from a zero one.
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_2: ReconstructedTimeEntity
                    // time_start is optional. The raw text, or null for a NULL column, goes
                    // through stringToInstant, and its result is stored as the nullable start.
                    val _tmpTimeStart: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_3)
                    val _tmpTimeEnd: Instant
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    // time_end is required. If the column is NULL or the converter yields null,
                    // error() throws IllegalStateException. That aborts the whole call, not just
                    // this row, and no partial list is returned.
                    val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_5
                    }
                    val _tmpTimeAccuracy: String
                    // time_accuracy is read as non-null text. No null check precedes it, so the
                    // column is expected to hold a value on every row.
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_2 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    // LogIntervalEntity is built positionally: id, boot cycle, time since boot,
                    // duration, sequence number, reconstructed time, then device id. The device id
                    // comes last even though it is read before the time columns.
                    _tmp_1 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_2, _tmpDeviceId)
                    val _tmp_6: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_columnIndexOfSide)
                    // The side is stored as text and turned into a Side by the shared converter.
                    _tmpSide = __converters.stringToDeviceSide(_tmp_7)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_8: Int = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    // SQLite has no boolean type, so any non-zero integer means true. For example,
                    // 0 gives false while 1 or 2 give true.
                    _tmpIsPhoneEar = _tmp_8 != 0
                    _tmp_6 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    // ActivityTimeSelect takes device info first, then the interval, then the
                    // counters. This is a different order from the one in which they were built.
                    _result.add(ActivityTimeSelect(_tmp_6, _tmp_1, _tmp))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Same joined query and row mapping as the parameterless overload, restricted to devices whose
     * serial_number is in the given set. The SQL is assembled before the transaction because the
     * number of placeholders depends on devices.size, so each call prepares a new statement text.
     */
    public override suspend fun getActivityTime(devices: Set<String>): List<ActivityTimeSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append(
            "            SELECT\n" +
                "                activity_level_time.no_activity, activity_level_time.low_activity,\n" +
                "                activity_level_time.medium_activity, activity_level_time.high_activity,\n" +
                "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n" +
                "                activity_level_time.upright_position,\n" +
                "                log_interval.*,\n" +
                "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n" +
                "            FROM\n" +
                "                log_interval\n" +
                "            INNER JOIN\n" +
                "                activity_level_time on activity_level_time.interval_id = log_interval.id\n" +
                "            INNER JOIN\n" +
                "                device_variation on device_variation.id = log_interval.device_id\n" +
                "            WHERE\n" +
                "                device_variation.serial_number IN (",
        )
        // One placeholder is appended per serial number. For example, a set of three serials
        // produces IN (?,?,?), bound at positions 1 to 3. An empty set appends none, which SQLite
        // accepts and which matches no rows.
        val _inputSize: Int = devices.size
        appendPlaceholders(_stringBuilder, _inputSize)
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
        // The transaction is read-only, so the statement built above only reads.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Serials are bound in the set's iteration order starting at 1. Since every
                // placeholder sits in the same IN list, the order does not affect which rows
                // match.
                for (_item: String in devices) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                while (_stmt.step()) {
                    val _tmp: ActivityLevelTimeDTO
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    _tmp =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_1: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_2: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_3)
                    val _tmpTimeEnd: Instant
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_5
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_2 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmp_1 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_2, _tmpDeviceId)
                    val _tmp_6: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_7)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_8: Int =
                        _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_8 != 0
                    _tmp_6 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    _result.add(ActivityTimeSelect(_tmp_6, _tmp_1, _tmp))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns activity rows whose interval overlaps the window. The interval must end strictly
     * after from and, if it has a start, start strictly before till. For example, an interval
     * 10:00–10:05 matches from 10:03 till 10:10. One ending exactly at from does not match. One
     * with no start matches whenever its end is after from. Results are ordered by end time.
     */
    public override suspend fun getActivityTime(
        from: Instant,
        till: Instant,
    ): List<ActivityTimeSelect> =
        performSuspending(__db, true, true) { _connection ->
            val _sql: String =
                "\n" +
                    "            SELECT\n" +
                    "                activity_level_time.no_activity, activity_level_time.low_activity,\n" +
                    "                activity_level_time.medium_activity, activity_level_time.high_activity,\n" +
                    "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n" +
                    "                activity_level_time.upright_position,\n" +
                    "                log_interval.*,\n" +
                    "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n" +
                    "            FROM\n" +
                    "                log_interval\n" +
                    "            INNER JOIN\n" +
                    "                activity_level_time on activity_level_time.interval_id = log_interval.id\n" +
                    "            INNER JOIN\n" +
                    "                device_variation on device_variation.id = log_interval.device_id\n" +
                    "            WHERE\n" +
                    "                log_interval.time_end > ?\n" +
                    "            AND\n" +
                    "                (log_interval.time_start IS NULL OR log_interval.time_start < ?)\n" +
                    "            ORDER BY\n" +
                    "                log_interval.time_end\n" +
                    "            ASC\n" +
                    "        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Parameter 1 is from, turned into text by the same converter that stores
                // time_end, so the comparison is made between values of the same form. A null
                // conversion result is bound as SQL NULL, and any comparison with NULL matches
                // nothing.
                val _tmp: String? = __converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                _argIndex = 2
                // Parameter 2 is till, compared with time_start. As with from, a null conversion
                // result binds NULL, so only rows with NULL time_start can pass that clause.
                val _tmp_1: String? = __converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                // Row mapping matches the parameterless overload. The local names are shifted by
                // two (_tmp_2 onward) only because _tmp and _tmp_1 hold the bound parameter
                // strings.
                while (_stmt.step()) {
                    val _tmp_2: ActivityLevelTimeDTO
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    _tmp_2 =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_3: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_4: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_5)
                    val _tmpTimeEnd: Instant
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_7: Instant? = __converters.stringToInstant(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_7
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_4 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmp_3 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_4, _tmpDeviceId)
                    val _tmp_8: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_9: String
                    _tmp_9 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_9)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_10: Int =
                        _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_10 != 0
                    _tmp_8 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    _result.add(ActivityTimeSelect(_tmp_8, _tmp_3, _tmp_2))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Combines the serial-number filter with the time-window overlap test. A row must pass both,
     * and results are ordered by interval end time.
     */
    public override suspend fun getActivityTime(
        from: Instant,
        till: Instant,
        devices: Set<String>,
    ): List<ActivityTimeSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append(
            "            SELECT\n" +
                "                activity_level_time.no_activity, activity_level_time.low_activity,\n" +
                "                activity_level_time.medium_activity, activity_level_time.high_activity,\n" +
                "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n" +
                "                activity_level_time.upright_position,\n" +
                "                log_interval.*,\n" +
                "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n" +
                "            FROM\n" +
                "                log_interval\n" +
                "            INNER JOIN\n" +
                "                activity_level_time on activity_level_time.interval_id = log_interval.id\n" +
                "            INNER JOIN\n" +
                "                device_variation on device_variation.id = log_interval.device_id\n" +
                "            WHERE\n" +
                "                device_variation.serial_number in (",
        )
        // The device placeholders come first in the SQL, so they take positions 1 to n. The two
        // time parameters follow them.
        val _inputSize: Int = devices.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND")
        _stringBuilder.append("\n")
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
                // The time parameter positions are computed from the set size rather than
                // continuing from the loop. For example, with three serials, from binds at 4 and
                // till at 5. If the order of the WHERE clauses changed, both offsets here must
                // change with it.
                _argIndex = 1 + _inputSize
                val _tmp: String? = __converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // till sits directly after from, at position 2 + n.
                _argIndex = 2 + _inputSize
                val _tmp_1: String? = __converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                // The mapping is the same as in the other overloads, with names shifted because
                // _tmp and _tmp_1 hold the bound time strings.
                while (_stmt.step()) {
                    val _tmp_2: ActivityLevelTimeDTO
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    _tmp_2 =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_3: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_4: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_5)
                    val _tmpTimeEnd: Instant
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_7: Instant? = __converters.stringToInstant(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_7
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_4 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmp_3 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_4, _tmpDeviceId)
                    val _tmp_8: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_9: String
                    _tmp_9 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_9)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_10: Int =
                        _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_10 != 0
                    _tmp_8 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    _result.add(ActivityTimeSelect(_tmp_8, _tmp_3, _tmp_2))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns activity rows of one boot cycle and one device serial, excluding the listed interval
     * ids. The extra inner join to boot_cycle drops intervals whose boot_cycle_id has no
     * boot_cycle row. With no ORDER BY, the order of the returned list is whatever SQLite produces
     * and must not be relied on.
     */
    override suspend fun getActivityTime(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<ActivityTimeSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append(
            "            SELECT      activity_level_time.no_activity,\n" +
                "                        activity_level_time.low_activity,\n" +
                "                        activity_level_time.medium_activity,\n" +
                "                        activity_level_time.high_activity,\n" +
                "                        activity_level_time.off_body_detection,\n" +
                "                        activity_level_time.recumbent_position,\n" +
                "                        activity_level_time.upright_position,\n" +
                "                        log_interval.*,\n" +
                "                        device_variation.serial_number,\n" +
                "                        device_variation.side,\n" +
                "                        device_variation.is_phone_ear\n" +
                "            FROM        log_interval\n" +
                "            INNER JOIN  activity_level_time ON activity_level_time.interval_id = log_interval.id\n" +
                "            INNER JOIN  boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id\n" +
                "            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id\n" +
                "            WHERE       log_interval.boot_cycle_id = ?\n" +
                "            AND         device_variation.serial_number = ?\n" +
                "            AND         log_interval.id NOT IN (",
        )
        // One placeholder per excluded id. An empty list yields NOT IN (), which SQLite accepts
        // and which excludes nothing.
        val _inputSize: Int = intervalsToIgnoreIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Fixed parameters come first: the boot cycle id at 1 and the device serial at 2,
                // in the order their clauses appear in WHERE.
                _stmt.bindLong(_argIndex, ofBootCycle)
                _argIndex = 2
                _stmt.bindText(_argIndex, ofDevice)
                _argIndex = 3
                // Excluded ids start at position 3. For example, ignoring [7, 9] binds 7 at 3 and
                // 9 at 4.
                for (_item: Long in intervalsToIgnoreIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                // The mapping is the same as in the other joined reads, and the result holds one
                // ActivityTimeSelect per surviving row.
                while (_stmt.step()) {
                    val _tmp: ActivityLevelTimeDTO
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    _tmp =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_1: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_2: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_3)
                    val _tmpTimeEnd: Instant
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_5
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_2 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmp_1 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_2, _tmpDeviceId)
                    val _tmp_6: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_7)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_8: Int = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_8 != 0
                    _tmp_6 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    _result.add(ActivityTimeSelect(_tmp_6, _tmp_1, _tmp))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns a page of activity rows with the given source whose interval has a sequence number,
     * ordered by activity_level_time.id. The id order keeps pages stable across calls, so
     * consecutive offsets neither repeat nor skip rows as long as the table does not change in
     * between.
     */
    public override suspend fun getActivityTimeBySource(
        source: Source,
        offset: Int,
        count: Int,
    ): List<ActivityTimeSelect> =
        performSuspending(__db, true, true) { _connection ->
            val _sql: String =
                "\n" +
                    "            SELECT\n" +
                    "                activity_level_time.no_activity, activity_level_time.low_activity,\n" +
                    "                activity_level_time.medium_activity, activity_level_time.high_activity,\n" +
                    "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n" +
                    "                activity_level_time.upright_position,\n" +
                    "                log_interval.*,\n" +
                    "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n" +
                    "            FROM\n" +
                    "                log_interval\n" +
                    "            INNER JOIN\n" +
                    "                activity_level_time on activity_level_time.interval_id = log_interval.id\n" +
                    "            INNER JOIN\n" +
                    "                device_variation on device_variation.id = log_interval.device_id\n" +
                    "            WHERE\n" +
                    "                log_interval.seq_number IS NOT NULL\n" +
                    "            AND\n" +
                    "                activity_level_time.source = ?\n" +
                    "            ORDER BY\n" +
                    "                activity_level_time.id\n" +
                    "            ASC\n" +
                    "            LIMIT ?\n" +
                    "            OFFSET ?\n" +
                    "        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The source is bound by the same name mapping used when inserting, so the filter
                // matches exactly the rows written with that Source.
                _stmt.bindText(_argIndex, __Source_enumToString(source))
                _argIndex = 2
                // LIMIT comes before OFFSET in the SQL, so count binds at 2 and offset at 3, the
                // reverse of the parameter order in the method signature. For example, offset 100
                // and count 50 return the 101st to 150th matching rows.
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 3
                // An offset at or beyond the number of matching rows returns an empty list.
                _stmt.bindLong(_argIndex, offset.toLong())
                val _columnIndexOfNoActivity: Int =
                    getColumnIndexOrThrow(_stmt, "no_activity")
                val _columnIndexOfLowActivity: Int =
                    getColumnIndexOrThrow(_stmt, "low_activity")
                val _columnIndexOfMediumActivity: Int =
                    getColumnIndexOrThrow(_stmt, "medium_activity")
                val _columnIndexOfHighActivity: Int =
                    getColumnIndexOrThrow(_stmt, "high_activity")
                val _columnIndexOfOffBodyDetection: Int =
                    getColumnIndexOrThrow(_stmt, "off_body_detection")
                val _columnIndexOfRecumbentPosition: Int =
                    getColumnIndexOrThrow(_stmt, "recumbent_position")
                val _columnIndexOfUprightPosition: Int =
                    getColumnIndexOrThrow(_stmt, "upright_position")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int =
                    getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int =
                    getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int =
                    getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int =
                    getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int =
                    getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<ActivityTimeSelect> = ArrayList()
                // Each row is turned into an ActivityTimeSelect the same way as in the other
                // joined reads. Every returned interval has a non-null seqNumber because of the
                // WHERE clause.
                while (_stmt.step()) {
                    val _tmp: ActivityLevelTimeDTO
                    val _tmpNoActivity: Int = _stmt.getLong(_columnIndexOfNoActivity).toInt()
                    val _tmpLowActivity: Int = _stmt.getLong(_columnIndexOfLowActivity).toInt()
                    val _tmpMediumActivity: Int =
                        _stmt.getLong(_columnIndexOfMediumActivity).toInt()
                    val _tmpHighActivity: Int =
                        _stmt.getLong(_columnIndexOfHighActivity).toInt()
                    val _tmpOffBodyDetection: Int =
                        _stmt.getLong(_columnIndexOfOffBodyDetection).toInt()
                    val _tmpRecumbentPosition: Int =
                        _stmt.getLong(_columnIndexOfRecumbentPosition).toInt()
                    val _tmpUprightPosition: Int =
                        _stmt.getLong(_columnIndexOfUprightPosition).toInt()
                    _tmp =
                        ActivityLevelTimeDTO(_tmpNoActivity, _tmpLowActivity, _tmpMediumActivity, _tmpHighActivity, _tmpOffBodyDetection, _tmpRecumbentPosition, _tmpUprightPosition)
                    val _tmp_1: LogIntervalEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmp_2: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_3)
                    val _tmpTimeEnd: Instant
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_5: Instant? = __converters.stringToInstant(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_5
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmp_2 = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmp_1 = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration, _tmpSeqNumber, _tmp_2, _tmpDeviceId)
                    val _tmp_6: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_7)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_8: Int = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_8 != 0
                    _tmp_6 = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    _result.add(ActivityTimeSelect(_tmp_6, _tmp_1, _tmp))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Removes every activity row attached to any of the given intervals in one read-write
     * transaction. The SQL is built before the transaction because its placeholder count depends
     * on the list size.
     */
    override suspend fun deleteByIntervalIds(intervalIds: List<Long>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            DELETE")
        _stringBuilder.append("\n")
        _stringBuilder.append("            FROM    activity_level_time")
        _stringBuilder.append("\n")
        _stringBuilder.append("            WHERE   interval_id IN (")
        // One placeholder per interval id. Duplicate ids only repeat a value in the IN list and
        // remove nothing extra. An empty list yields IN (), which matches no rows.
        val _inputSize: Int = intervalIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Ids bind from position 1 in list order, which is the only parameter list in the
                // statement.
                var _argIndex: Int = 1
                for (_item: Long in intervalIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE to completion. No result rows are read and the
                // changed-row count is not returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Turns a Source into the text stored in and compared against the source column. Because when
     * is used as an expression over an enum, adding a Source constant makes this fail to compile
     * until it gets a mapping. The text written here must match existing rows, or filters on
     * source miss them.
     */
    private fun __Source_enumToString(_value: Source): String =
        when (_value) {
            Source.DEVICE -> "DEVICE"
            Source.EXTERNAL -> "EXTERNAL"
        }

    public companion object {
        /**
         * Returns an empty list. This class builds its own Converters instance in __converters
         * rather than taking one from outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
