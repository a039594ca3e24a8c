/*
 * Implements EnergyDao on a Room database. It writes rows of the energy table and reads energy
 * figures joined with their log interval and device record. Write methods hand entities to one of
 * five adapters built in init, and each adapter owns a fixed SQL statement plus a bind routine
 * that maps EnergyEntity fields to numbered parameters. Read methods build their SQL, bind
 * arguments in placeholder order, then turn each result row into an EnergySelect made of
 * DeviceInfoDTO, LogIntervalEntity and EnergyDTO. Each database call runs inside performSuspending
 * or performBlocking, which supply the connection and the read-only and transaction settings,
 * while side and time text passes through one shared Converters instance.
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
import com.galvemex.health.db.dto.EnergyDTO
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.EnergySelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Silences warnings for patterns the class uses throughout, such as underscore-prefixed locals and
 * values that are declared on one line and assigned on a later one.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress", "LocalVariableName",
    "MayBeConstant", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
/**
 * Concrete EnergyDao bound to the given RoomDatabase. Each method borrows a connection for the
 * length of one call through performSuspending or performBlocking, so no connection stays open
 * between calls.
 */
public class EnergyDao_Impl(
    __db: RoomDatabase,
) : EnergyDao() {
    /**
     * The database every query and write runs against; it is assigned once in init and never
     * reassigned.
     */
    private val __db: RoomDatabase

    /**
     * One Converters instance serves all read paths here: it maps the side column text to Side and
     * turns time text into Instant and back. It is built with its no-argument constructor, which
     * matches the empty list that getRequiredConverters reports.
     */
    private val __converters: Converters = Converters()

    /**
     * Insert adapter with OR ABORT, used by insert and insertSuspend. A row that breaks a
     * constraint, such as a duplicate id, makes the statement throw instead of writing.
     */
    private val __insertAdapterOfEnergyEntity: EntityInsertAdapter<EnergyEntity>

    /**
     * Insert adapter with OR IGNORE, used by insertOrIgnore and insertOrIgnoreSuspend. A
     * conflicting entity is skipped without an exception, and the other entities of a batch are
     * still written.
     */
    private val __insertAdapterOfEnergyEntity_1: EntityInsertAdapter<EnergyEntity>

    /**
     * Insert adapter with OR REPLACE, used by insertOrReplace and insertOrUpdateSuspend. On a
     * conflict SQLite removes the stored row and writes the new one, so every column takes the
     * entity's values.
     */
    private val __insertAdapterOfEnergyEntity_2: EntityInsertAdapter<EnergyEntity>

    /**
     * Delete adapter keyed on id alone; all other fields of the passed entity play no part in
     * which row goes.
     */
    private val __deleteAdapterOfEnergyEntity: EntityDeleteOrUpdateAdapter<EnergyEntity>

    /**
     * Update adapter that rewrites every column of the row whose id equals the entity's id.
     */
    private val __updateAdapterOfEnergyEntity: EntityDeleteOrUpdateAdapter<EnergyEntity>

    /**
     * Builds all five adapters once, so every call reuses the same SQL text and bind routine. The
     * fields are non-null vals without initializers, so each must be assigned here before any
     * method can run.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfEnergyEntity = object : EntityInsertAdapter<EnergyEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL. An entity created with id 0 therefore binds
            // no key of its own, while any other id, say 42, is written as given and can collide
            // with a stored row.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            // Parameter numbers follow the column list in createQuery: 1 id, 2 interval_id, 3
            // normal, 4 resting, 5 automatic minutes, 6 manual minutes, 7 source. Reordering one
            // side without the other puts values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: EnergyEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                // The Int counters are widened to Long because bindLong is the only integer binder
                // on SQLiteStatement. Widening keeps the value exactly, so normal = 250 is stored
                // as 250.
                statement.bindLong(3, entity.normal.toLong())
                statement.bindLong(4, entity.resting.toLong())
                statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
                statement.bindLong(6, entity.exerciseMinutesManual.toLong())
                // Source is stored as the text of its constant name, so Source.EXTERNAL becomes
                // "EXTERNAL". getEnergyRecordsBySource binds that same form when it filters.
                statement.bindText(7, __Source_enumToString(entity.source))
            }
        }
        // Same column list and bind order as the OR ABORT adapter; only the conflict clause
        // differs. A change to the energy columns has to be made in all three insert adapters and
        // in the update adapter.
        this.__insertAdapterOfEnergyEntity_1 = object : EntityInsertAdapter<EnergyEntity>() {
            // With OR IGNORE, inserting id 5 twice keeps the first row's values, and the second
            // call writes nothing.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: EnergyEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.normal.toLong())
                statement.bindLong(4, entity.resting.toLong())
                statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
                statement.bindLong(6, entity.exerciseMinutesManual.toLong())
                statement.bindText(7, __Source_enumToString(entity.source))
            }
        }
        this.__insertAdapterOfEnergyEntity_2 = object : EntityInsertAdapter<EnergyEntity>() {
            // With OR REPLACE, inserting id 5 twice keeps the second row's values, because the
            // first row is removed before the new one is written.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: EnergyEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.normal.toLong())
                statement.bindLong(4, entity.resting.toLong())
                statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
                statement.bindLong(6, entity.exerciseMinutesManual.toLong())
                statement.bindText(7, __Source_enumToString(entity.source))
            }
        }
        this.__deleteAdapterOfEnergyEntity = object : EntityDeleteOrUpdateAdapter<EnergyEntity>() {
            // Only the key is compared, so an entity whose id matches no stored row deletes
            // nothing and raises no error.
            protected override fun createQuery(): String = "DELETE FROM `energy` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: EnergyEntity) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__updateAdapterOfEnergyEntity = object : EntityDeleteOrUpdateAdapter<EnergyEntity>() {
            // UPDATE OR ABORT makes a constraint failure during the update throw, instead of
            // skipping the row or replacing another one.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `energy` SET `id` = ?,`interval_id` = ?,`normal` = ?,`resting` = ?,`exercise_minutes_automatic` = ?,`exercise_minutes_manual` = ?,`source` = ? WHERE `id` = ?"

            // Binds the same seven columns in the same order as the insert adapters, then the key
            // a second time for the WHERE clause.
            protected override fun bind(statement: SQLiteStatement, entity: EnergyEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.normal.toLong())
                statement.bindLong(4, entity.resting.toLong())
                statement.bindLong(5, entity.exerciseMinutesAutomatic.toLong())
                statement.bindLong(6, entity.exerciseMinutesManual.toLong())
                statement.bindText(7, __Source_enumToString(entity.source))
                // Parameter 8 is the WHERE key and equals parameter 1, so the stored key never
                // changes. An entity with id 9 updates only the row already stored as 9, and if
                // there is none nothing changes.
                statement.bindLong(8, entity.id)
            }
        }
    }

    /**
     * Runs as a write (isReadOnly false) inside a transaction (true). The returned ids follow
     * input order, and a conflict on any element throws, which rolls back the transaction so none
     * of the list is kept.
     */
    public override suspend fun insertSuspend(objects: List<EnergyEntity>): List<Long> = performSuspending(__db, false,
        true) { _connection ->
        __insertAdapterOfEnergyEntity.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Single-entity form of the OR ABORT insert; it returns the row id that insertAndReturnId
     * reads back after the write.
     */
    public override suspend fun insertSuspend(obj: EnergyEntity): Long = performSuspending(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity.insertAndReturnId(_connection, obj)
    }

    /**
     * Conflicts are skipped rather than thrown, so this call can finish without having written a
     * row.
     */
    public override suspend fun insertOrIgnoreSuspend(obj: EnergyEntity): Long = performSuspending(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity_1.insertAndReturnId(_connection, obj)
    }

    /**
     * Batch OR IGNORE insert in one transaction. For a list of three where only the second
     * conflicts, the first and third are written, and the returned list still has one entry per
     * input.
     */
    public override suspend fun insertOrIgnoreSuspend(objects: List<EnergyEntity>): List<Long> = performSuspending(__db,
        false, true) { _connection ->
        __insertAdapterOfEnergyEntity_1.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Runs INSERT OR REPLACE, not an UPDATE statement. A row matching the entity's key is removed
     * and written again with the entity's values.
     */
    public override suspend fun insertOrUpdateSuspend(obj: EnergyEntity): Long = performSuspending(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity_2.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking form of insertSuspend. performBlocking runs the same write transaction and holds
     * the calling thread until it ends.
     */
    public override fun insert(obj: EnergyEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfEnergyEntity.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking batch insert with OR ABORT. One conflicting element throws, and the transaction
     * keeps none of the batch.
     */
    public override fun insert(objects: List<EnergyEntity>): List<Long> = performBlocking(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Blocking single OR IGNORE insert. A conflict ends the call quietly with nothing written.
     */
    public override fun insertOrIgnore(obj: EnergyEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfEnergyEntity_1.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking batch OR IGNORE insert. Entities that do not conflict are written even when others
     * in the list conflict.
     */
    public override fun insertOrIgnore(objects: List<EnergyEntity>): List<Long> = performBlocking(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity_1.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Blocking single OR REPLACE insert. A stored row with the same key is replaced by the
     * entity's values.
     */
    public override fun insertOrReplace(obj: EnergyEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfEnergyEntity_2.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking batch OR REPLACE insert in one transaction. Each conflicting element replaces its
     * stored row.
     */
    public override fun insertOrReplace(objects: List<EnergyEntity>): List<Long> = performBlocking(__db, false, true) {
            _connection ->
        __insertAdapterOfEnergyEntity_2.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * handleMultiple runs the delete statement once per entity inside one transaction. The Unit
     * result means entities with no stored row go unreported.
     */
    public override fun delete(objects: List<EnergyEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfEnergyEntity.handleMultiple(_connection, objects)
    }

    /**
     * Returns how many rows changed: 1 when a row with entity.id exists, 0 when none does.
     */
    public override fun update(obj: EnergyEntity): Int = performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfEnergyEntity.handle(_connection, obj)
    }

    /**
     * Handles the vararg array one element at a time and returns the total of changed rows. For
     * example, three entities of which one has no stored row give 2.
     */
    public override fun update(vararg obj: EnergyEntity): Int = performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfEnergyEntity.handleMultiple(_connection, obj)
    }

    /**
     * Suspending single update; it returns 1 or 0 by the same rule as the blocking update.
     */
    public override suspend fun updateSuspend(obj: EnergyEntity): Int = performSuspending(__db, false, true) {
            _connection ->
        __updateAdapterOfEnergyEntity.handle(_connection, obj)
    }

    public override suspend fun getCount(): Int {
        // The leading newline and spaces are only whitespace for SQLite and do not change the
        // query.
        val _sql: String = "\n            SELECT COUNT(*) FROM energy\n        "
        // Read-only and outside a transaction (false), because a single COUNT needs no transaction
        // around it.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields one row even on an empty table, giving 0, so the else branch is
                // only a fallback for a missing row.
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count comes back as Long and is narrowed with toInt, so the result holds
                    // counts up to Int.MAX_VALUE.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                // Closing in finally releases the statement even when step or the mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every energy record with its interval and device, ordered by the interval's end
     * time.
     */
    public override suspend fun getEnergyRecords(): List<EnergySelect> {
        // The inner joins drop any interval that lacks an energy row or a device_variation row.
        // energy.id is not selected, so the result's only id column comes from log_interval.*, and
        // ORDER BY compares time_end as it is stored in the column.
        val _sql: String =
            "\n            SELECT          device_variation.serial_number,\n                            device_variation.side,\n                            device_variation.is_phone_ear,\n                            energy.normal,\n                            energy.resting,\n                            energy.exercise_minutes_automatic,\n                            energy.exercise_minutes_manual,\n                            log_interval.*\n\n            FROM            log_interval\n            INNER JOIN      energy ON energy.interval_id = log_interval.id\n            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n            ORDER BY        log_interval.time_end\n            ASC\n        "
        // Read-only, in a transaction (true), with the statement prepared and closed within this
        // one connection use.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before the loop.
                // getColumnIndexOrThrow throws if a name is absent from the result, for example
                // after a column is renamed in the schema.
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                // "id" resolves to log_interval.id, because nothing else in the select list is
                // named id. It becomes the LogIntervalEntity's id, not the energy row's id.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                // Filled row by row; a query that matches nothing returns this list empty rather
                // than null.
                val _result: MutableList<EnergySelect> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _item: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfSide)
                    // Side is stored as text and mapped back through the shared converters; the
                    // column is read as non-null text.
                    _tmpSide = __converters.stringToDeviceSide(_tmp)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    // SQLite has no boolean type, so any non-zero integer counts as true: 0 gives
                    // false, and 1 or 2 give true.
                    _tmpIsPhoneEar = _tmp_1 != 0
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    // EnergyDTO takes its arguments in the order normal, resting, automatic
                    // minutes, manual minutes, the same order the adapters bind them.
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
                    val _tmpId: Long
                    // The interval's primary key, which the energy row refers to through
                    // interval_id in the join.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_columnIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    // time_since_boot and duration are stored as integers and narrowed to Int on
                    // read.
                    _tmpTimeSinceBoot = _stmt.getLong(_columnIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    // seq_number may be NULL. isNull is checked first so a missing value stays
                    // null instead of being read as 0.
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_columnIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmpTimeInterval: ReconstructedTimeEntity
                    // time_start may be NULL, and the null is passed to stringToInstant, so an
                    // interval with no known start keeps a null start time.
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
                    val _tmp_4: Instant?
                    _tmp_4 = __converters.stringToInstant(_tmp_3)
                    // time_end is required. A NULL column, or text the converter turns into null,
                    // makes error() throw IllegalStateException, which ends the whole read with no
                    // partial list.
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_4
                    }
                    val _tmpTimeAccuracy: String
                    // time_accuracy is kept as raw text, with no conversion.
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    // Start, end and accuracy are grouped into the interval's time value before
                    // the LogIntervalEntity is built.
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    // The LogIntervalEntity arguments are positional: id, boot cycle, time since
                    // boot, duration, seq_number, time value, device id.
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    // Each row becomes one EnergySelect holding the device, interval and energy
                    // parts read above.
                    _item = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same result shape as the unfiltered query, but limited to intervals of the devices whose
     * serial numbers are listed.
     */
    public override suspend fun getEnergyRecords(devices: List<String>): List<EnergySelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT          device_variation.serial_number,\n")
        _stringBuilder.append("                            device_variation.side,\n")
        _stringBuilder.append("                            device_variation.is_phone_ear,\n")
        _stringBuilder.append("                            energy.normal,\n")
        _stringBuilder.append("                            energy.resting,\n")
        _stringBuilder.append("                            energy.exercise_minutes_automatic,\n")
        _stringBuilder.append("                            energy.exercise_minutes_manual,\n")
        _stringBuilder.append("                            log_interval.*\n")
        _stringBuilder.append("\n")
        _stringBuilder.append("            FROM            log_interval\n")
        _stringBuilder.append("            INNER JOIN      energy ON energy.interval_id = log_interval.id\n")
        _stringBuilder.append("            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n")
        // The IN list is left open here so that one placeholder per serial number can be appended
        // before it is closed.
        _stringBuilder.append("            WHERE           device_variation.serial_number in (")
        val _inputSize: Int = devices.size
        // appendPlaceholders writes one "?" per element, separated by commas, so three devices
        // give "?,?,?". An empty list gives "IN ()", which SQLite accepts and which matches no
        // row, so the result is empty.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ORDER BY        log_interval.time_end")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ASC")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        // The SQL text depends on the list size, so it is rebuilt on every call.
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Serial numbers are bound from index 1 in list order, matching the placeholders
                // appended above. A serial that appears twice is bound twice but still matches its
                // rows only once.
                var _argIndex: Int = 1
                for (_item: String in devices) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The mapping after binding is the same as in the unfiltered query; only the WHERE
                // clause and the bound arguments differ.
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _result: MutableList<EnergySelect> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfSide)
                    // Each row converts its own side text, so rows from one device each carry
                    // their own Side value.
                    _tmpSide = __converters.stringToDeviceSide(_tmp)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_1 != 0
                    // A new DeviceInfoDTO is built for every row, even when consecutive rows come
                    // from the same device.
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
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
                        // A present seq_number is narrowed from Long to Int.
                        _tmpSeqNumber = _stmt.getLong(_columnIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId)
                    val _tmpTimeInterval: ReconstructedTimeEntity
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
                    val _tmp_4: Instant?
                    _tmp_4 = __converters.stringToInstant(_tmp_3)
                    if (_tmp_4 == null) {
                        // Same rule as in the other reads: a missing end time aborts the whole
                        // call.
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_4
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    _item_1 = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns records whose interval overlaps the window from..till, ordered by end time.
     */
    public override suspend fun getEnergyRecords(from: Instant, till: Instant): List<EnergySelect> {
        // The overlap test keeps an interval that ends after from and starts before till, or has
        // no start. With from 10:00 and till 11:00, an interval of 09:30 to 10:15 is kept, one
        // ending exactly at 10:00 is not, and one with no start ending at 10:30 is kept. The
        // comparison is made on the stored time text.
        val _sql: String =
            "\n            SELECT          device_variation.serial_number,\n                            device_variation.side,\n                            device_variation.is_phone_ear,\n                            energy.normal,\n                            energy.resting,\n                            energy.exercise_minutes_automatic,\n                            energy.exercise_minutes_manual,\n                            log_interval.*\n\n            FROM            log_interval\n            INNER JOIN      energy ON energy.interval_id = log_interval.id\n            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n            WHERE           log_interval.time_end > ?\n            AND             (log_interval.time_start IS NULL OR log_interval.time_start < ?)\n            ORDER BY        log_interval.time_end\n            ASC\n        "
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // from is converted with the same converter used for stored times. If the
                // converter returns null, NULL is bound, and since a comparison with NULL is never
                // true the query returns no rows.
                val _tmp: String? = __converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // till binds to the second placeholder, the one in the time_start comparison, so
                // swapping the two arguments changes which intervals pass.
                _argIndex = 2
                val _tmp_1: String? = __converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                // Column lookups come after binding but before the first step(); the mapping below
                // matches the other reads.
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _result: MutableList<EnergySelect> = mutableListOf()
                while (_stmt.step()) {
                    val _item: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfSide)
                    // The side text is read into _tmp_2 here because _tmp and _tmp_1 already hold
                    // the converted bound times.
                    _tmpSide = __converters.stringToDeviceSide(_tmp_2)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_3 != 0
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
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
                    val _tmpTimeInterval: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    // A null start read from the row stays null, the same case the query lets
                    // through with time_start IS NULL.
                    _tmpTimeStart = __converters.stringToInstant(_tmp_4)
                    val _tmpTimeEnd: Instant
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_6: Instant?
                    _tmp_6 = __converters.stringToInstant(_tmp_5)
                    // An interval that passed the time_end > ? filter has a non-NULL end, so this
                    // throws only if the stored text converts to null.
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_6
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    _item = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Combines the device filter and the time window; the device placeholders come first, then
     * from and till.
     */
    public override suspend fun getEnergyRecords(
        from: Instant,
        till: Instant,
        devices: List<String>,
    ): List<EnergySelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT          device_variation.serial_number,\n")
        _stringBuilder.append("                            device_variation.side,\n")
        _stringBuilder.append("                            device_variation.is_phone_ear,\n")
        _stringBuilder.append("                            energy.normal,\n")
        _stringBuilder.append("                            energy.resting,\n")
        _stringBuilder.append("                            energy.exercise_minutes_automatic,\n")
        _stringBuilder.append("                            energy.exercise_minutes_manual,\n")
        _stringBuilder.append("                            log_interval.*\n")
        _stringBuilder.append("\n")
        _stringBuilder.append("            FROM            log_interval\n")
        _stringBuilder.append("            INNER JOIN      energy ON energy.interval_id = log_interval.id\n")
        _stringBuilder.append("            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n")
        // Device placeholders are appended first, so they take parameter numbers 1 through the
        // list size.
        _stringBuilder.append("            WHERE           device_variation.serial_number in (")
        val _inputSize: Int = devices.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        // The two time placeholders come after the device list, so their parameter numbers depend
        // on how many devices were given.
        _stringBuilder.append("            AND             log_interval.time_end > ")
        _stringBuilder.append("?")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND             (log_interval.time_start IS NULL OR log_interval.time_start < ")
        _stringBuilder.append("?")
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ORDER BY        log_interval.time_end")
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
                // from goes to the parameter right after the last device. With 3 devices, from
                // binds to 4 and till to 5, and with an empty list from binds to 1, though the
                // empty IN () then matches nothing.
                _argIndex = 1 + _inputSize
                val _tmp: String? = __converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // till always sits one position after from, at list size plus 2.
                _argIndex = 2 + _inputSize
                val _tmp_1: String? = __converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                // The result mapping is the same as in the other getEnergyRecords forms.
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _result: MutableList<EnergySelect> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp_2)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_3 != 0
                    // Serial number, side and phone-ear flag form the device part of each result.
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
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
                    val _tmpTimeInterval: ReconstructedTimeEntity
                    val _tmpTimeStart: Instant?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTimeStart)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTimeStart)
                    }
                    _tmpTimeStart = __converters.stringToInstant(_tmp_4)
                    val _tmpTimeEnd: Instant
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTimeEnd)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTimeEnd)
                    }
                    val _tmp_6: Instant?
                    _tmp_6 = __converters.stringToInstant(_tmp_5)
                    if (_tmp_6 == null) {
                        // As in every read here, a missing end time throws instead of skipping the
                        // row.
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_6
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    _item_1 = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the energy records of one boot cycle on one device, minus the intervals whose ids
     * are listed.
     */
    public override suspend fun getEnergyRecords(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<EnergySelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT\n")
        // Selects the same columns as the other reads, written more compactly, so the column
        // lookups and row mapping below are unchanged.
        _stringBuilder.append("                device_variation.serial_number,device_variation.side,device_variation.is_phone_ear,\n")
        _stringBuilder.append("                energy.normal,energy.resting,energy.exercise_minutes_automatic,energy.exercise_minutes_manual,\n")
        _stringBuilder.append("                log_interval.*\n")
        _stringBuilder.append("            FROM\n")
        _stringBuilder.append("                log_interval\n")
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                energy ON energy.interval_id = log_interval.id\n")
        _stringBuilder.append("            INNER JOIN\n")
        // The inner join with boot_cycle keeps only intervals whose boot cycle row exists; none of
        // its columns are read.
        _stringBuilder.append("                boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id\n")
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                device_variation ON device_variation.id = log_interval.device_id\n")
        _stringBuilder.append("            WHERE\n")
        _stringBuilder.append("                log_interval.boot_cycle_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND\n")
        _stringBuilder.append("                device_variation.serial_number = ")
        _stringBuilder.append("?")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND\n")
        // NOT IN excludes the listed interval ids. An empty list gives "NOT IN ()", which is true
        // for every row, so nothing is excluded.
        _stringBuilder.append("                log_interval.id NOT IN (")
        val _inputSize: Int = intervalsToIgnoreIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        // There is no ORDER BY here, so the order of the returned rows is not specified.
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The boot cycle id binds to parameter 1 and the serial number to 2, following
                // their order in the WHERE clause.
                _stmt.bindLong(_argIndex, ofBootCycle)
                _argIndex = 2
                _stmt.bindText(_argIndex, ofDevice)
                _argIndex = 3
                // The ignored ids start at parameter 3, so with ids [7, 9] they bind to 3 and 4.
                for (_item: Long in intervalsToIgnoreIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // Column lookups and row mapping match the other reads.
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _result: MutableList<EnergySelect> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_1 != 0
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
                    val _tmpId: Long
                    // This is the interval's id, the same value the caller's intervalsToIgnoreIds
                    // are compared against.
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
                    val _tmpTimeInterval: ReconstructedTimeEntity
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
                    val _tmp_4: Instant?
                    _tmp_4 = __converters.stringToInstant(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_4
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    _item_1 = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one page of energy records with the given source, for intervals that have a
     * seq_number, ordered by the energy row's id.
     */
    public override suspend fun getEnergyRecordsBySource(
        source: Source,
        offset: Int,
        count: Int,
    ): List<EnergySelect> {
        // seq_number IS NOT NULL drops intervals without a sequence number. Ordering by energy.id
        // gives a stable sequence for paging, so offset 20 with count 10 returns the 21st to 30th
        // matching rows.
        val _sql: String =
            "\n            SELECT          device_variation.serial_number,\n                            device_variation.side,\n                            device_variation.is_phone_ear,\n                            energy.normal,\n                            energy.resting,\n                            energy.exercise_minutes_automatic,\n                            energy.exercise_minutes_manual,\n                            log_interval.*\n\n            FROM            log_interval\n            INNER JOIN      energy ON energy.interval_id = log_interval.id\n            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n            WHERE           log_interval.seq_number IS NOT NULL\n            AND             energy.source = ?\n            ORDER BY        energy.id\n            ASC\n            LIMIT           ?\n            OFFSET          ?\n        "
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The source is bound in the same text form the insert adapters store, so the
                // comparison with energy.source matches on the constant name.
                _stmt.bindText(_argIndex, __Source_enumToString(source))
                _argIndex = 2
                // count binds to parameter 2 and offset to 3, because LIMIT comes before OFFSET in
                // the SQL even though offset comes first in the method signature. In SQLite a
                // negative LIMIT means no limit.
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 3
                // An offset at or past the number of matching rows returns an empty list.
                _stmt.bindLong(_argIndex, offset.toLong())
                val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _columnIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _columnIndexOfNormal: Int = getColumnIndexOrThrow(_stmt, "normal")
                val _columnIndexOfResting: Int = getColumnIndexOrThrow(_stmt, "resting")
                val _columnIndexOfExerciseMinutesAutomatic: Int = getColumnIndexOrThrow(_stmt,
                    "exercise_minutes_automatic")
                val _columnIndexOfExerciseMinutesManual: Int = getColumnIndexOrThrow(_stmt, "exercise_minutes_manual")
                // As in the other reads, id is the interval's id, even though the page is ordered
                // by energy.id, which is not returned.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _columnIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt, "time_since_boot")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _columnIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _columnIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _result: MutableList<EnergySelect> = mutableListOf()
                while (_stmt.step()) {
                    val _item: EnergySelect
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfSide)
                    _tmpSide = __converters.stringToDeviceSide(_tmp)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_1 != 0
                    val _tmpDeviceInfoDTO: DeviceInfoDTO = DeviceInfoDTO(_tmpSerialNumber, _tmpSide, _tmpIsPhoneEar)
                    val _tmpEnergyDTO: EnergyDTO
                    val _tmpNormal: Int
                    _tmpNormal = _stmt.getLong(_columnIndexOfNormal).toInt()
                    val _tmpResting: Int
                    _tmpResting = _stmt.getLong(_columnIndexOfResting).toInt()
                    val _tmpExerciseMinutesAutomatic: Int
                    _tmpExerciseMinutesAutomatic = _stmt.getLong(_columnIndexOfExerciseMinutesAutomatic).toInt()
                    val _tmpExerciseMinutesManual: Int
                    _tmpExerciseMinutesManual = _stmt.getLong(_columnIndexOfExerciseMinutesManual).toInt()
                    _tmpEnergyDTO = EnergyDTO(_tmpNormal, _tmpResting, _tmpExerciseMinutesAutomatic,
                        _tmpExerciseMinutesManual)
                    val _tmpLogIntervalEntity: LogIntervalEntity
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
                    val _tmpTimeInterval: ReconstructedTimeEntity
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
                    val _tmp_4: Instant?
                    _tmp_4 = __converters.stringToInstant(_tmp_3)
                    if (_tmp_4 == null) {
                        // A missing end time still aborts the page, even though the filter here
                        // does not test time_end.
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpTimeEnd = _tmp_4
                    }
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_columnIndexOfTimeAccuracy)
                    _tmpTimeInterval = ReconstructedTimeEntity(_tmpTimeStart, _tmpTimeEnd, _tmpTimeAccuracy)
                    _tmpLogIntervalEntity = LogIntervalEntity(_tmpId, _tmpBootCycleId, _tmpTimeSinceBoot, _tmpDuration,
                        _tmpSeqNumber, _tmpTimeInterval, _tmpDeviceId)
                    _item = EnergySelect(_tmpDeviceInfoDTO, _tmpLogIntervalEntity, _tmpEnergyDTO)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every energy row whose interval_id is in the list, as a single statement.
     */
    public override suspend fun deleteByIntervalIds(intervalIds: List<Long>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            DELETE\n")
        _stringBuilder.append("            FROM energy\n")
        // The IN list is left open here for the placeholders appended next.
        _stringBuilder.append("            WHERE interval_id IN (")
        val _inputSize: Int = intervalIds.size
        // One placeholder per id. An empty list gives "IN ()", which deletes nothing.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        // A write (isReadOnly false) inside a transaction, the same settings as the adapter-based
        // writes.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids bind from parameter 1 in list order.
                for (_item: Long in intervalIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // One step() runs the whole DELETE. Its Boolean result is not used, so the number
                // of removed rows is not reported.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps each Source to the text stored in the energy.source column. The when covers every
     * constant, so adding one to Source requires a branch here, and renaming a text value would
     * stop it from matching rows already stored.
     */
    private fun __Source_enumToString(_value: Source): String = when (_value) {
        Source.DEVICE -> "DEVICE"

        Source.EXTERNAL -> "EXTERNAL"
    }

    public companion object {
        /**
         * Returns an empty list, since the converters here come from the instance this class
         * builds itself.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
