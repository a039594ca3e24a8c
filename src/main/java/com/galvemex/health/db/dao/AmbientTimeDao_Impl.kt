/*
 * Reads and writes rows of the ambient_time table through the Room library by filling in the
 * abstract members of AmbientTimeDao with prepared SQLite statements. Writes go through five
 * adapters built once in the constructor: abort, ignore and replace inserts, a delete by id and a
 * full-row update. Each runs inside a write transaction opened by performBlocking or
 * performSuspending. Reads build their SQL text, adding one placeholder per element when a
 * collection is passed, and bind arguments in placeholder order. They then find each result
 * column's index by name and step through the rows, building AmbientTimeSelect or
 * AmbientTimeBaseSelect objects from the ambient figures, the joined log_interval row and the
 * device_variation fields. The shared Converters instance turns stored text into Instant and Side
 * values and turns Instant arguments into text, while sourceToString maps Source to the text kept
 * in the source column.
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
import com.galvemex.health.db.dto.AmbientTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.AmbientTimeBaseSelect
import com.galvemex.health.db.select.AmbientTimeSelect
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Silences inspections triggered by the double-underscore names, the SQL strings whose tables the
 * IDE cannot resolve, and the locals that are declared on one line and assigned on the next
 * throughout the readers below.
 */
@Suppress(
    "SpellCheckingInspection",
    "SqlUnresolvedReference",
    "SqlUnusedAlias",
    "LocalVariableName",
    "RedundantNullableReturnType",
    "LocalValVar",
    "CanBeVal",
    "ControlFlowWithEmptyBody",
    "NAME_SHADOWING"
)
/**
 * Takes the RoomDatabase that every method runs its statements against; apart from the adapters
 * and converters fixed at construction the class keeps no state, so each result reflects the
 * database at the time of the call.
 */
class AmbientTimeDao_Impl(
    __db: RoomDatabase,
) : AmbientTimeDao() {
    /**
     * One Converters instance per DAO, used by every reader to turn stored text into Instant and
     * Side and by the time-range queries to turn Instant arguments into text; because it is
     * created here rather than supplied, getRequiredConverters reports no classes.
     */
    private val converters: Converters = Converters()
    /**
     * Assigned in init from the constructor parameter of the same name; every perform call below
     * passes it so that Room picks the connection and manages the transaction.
     */
    private val __db: RoomDatabase

    /**
     * Plain insert adapter: a row that breaks a constraint, such as a duplicate id, makes the
     * statement abort and throw, and because the callers run it inside a transaction, a failing
     * element of a list rolls back the elements already written.
     */
    private val __insertAdapter: EntityInsertAdapter<AmbientTimeEntity>

    /**
     * Insert adapter that drops a row breaking a uniqueness or similar constraint without raising
     * an error, so the remaining rows of a list still go in.
     */
    private val __insertIgnoreAdapter: EntityInsertAdapter<AmbientTimeEntity>

    /**
     * Insert adapter that, on a conflict, removes the existing row and writes the new one in its
     * place, so all eleven columns take the new values.
     */
    private val __insertOrReplaceAdapter: EntityInsertAdapter<AmbientTimeEntity>

    /**
     * Deletes by primary key only; every field of the entity other than id is ignored.
     */
    private val __deleteAdapter: EntityDeleteOrUpdateAdapter<AmbientTimeEntity>

    /**
     * Rewrites every column of the row found by the entity's id.
     */
    private val __updateAdapter: EntityDeleteOrUpdateAdapter<AmbientTimeEntity>
    /**
     * Builds each adapter once per DAO; an adapter holds only its SQL and its binding logic, so
     * the same instance is reused by every call.
     */
    init {
        this.__db = __db
        this.__insertAdapter = object : EntityInsertAdapter<AmbientTimeEntity>() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so an entity not yet saved (id 0) is
            // written with a NULL id and the database assigns the key; any other id, such as 42,
            // is stored as given and can collide with an existing row.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            // Binds the eleven values in the column order of the INSERT above; each bindLong index
            // must match its column's position in that list, so adding or reordering a column
            // means changing both places.
            protected override fun bind(statement: SQLiteStatement, entity: AmbientTimeEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                // The eight ambient figures are Int fields widened to Long, the only integer width
                // SQLiteStatement binds, so no value changes in this direction.
                statement.bindLong(3, entity.speechInQuiet.toLong())
                statement.bindLong(4, entity.quiet.toLong())
                statement.bindLong(5, entity.speechInNoise.toLong())
                statement.bindLong(6, entity.noise.toLong())
                statement.bindLong(7, entity.reverberantSpeech.toLong())
                statement.bindLong(8, entity.inCar.toLong())
                statement.bindLong(9, entity.music.toLong())
                statement.bindLong(10, entity.inputLevel.toLong())
                // source is stored as the enum constant's text rather than its ordinal, through
                // sourceToString; getAmbientTimeBySource binds the same text when filtering, so
                // both must keep using this function.
                val _tmpsource: String = sourceToString(entity.source)
                statement.bindText(11, _tmpsource)
            }
        }
        this.__insertIgnoreAdapter = object : EntityInsertAdapter<AmbientTimeEntity>() {
            // Same column list and id handling as the plain insert; only the conflict clause
            // differs, so a row that would break a constraint is skipped instead of raising an
            // exception.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            // Binding matches the plain insert parameter for parameter; the three insert adapters
            // share one SQL column order and must stay in step.
            protected override fun bind(statement: SQLiteStatement, entity: AmbientTimeEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.speechInQuiet.toLong())
                statement.bindLong(4, entity.quiet.toLong())
                statement.bindLong(5, entity.speechInNoise.toLong())
                statement.bindLong(6, entity.noise.toLong())
                statement.bindLong(7, entity.reverberantSpeech.toLong())
                statement.bindLong(8, entity.inCar.toLong())
                statement.bindLong(9, entity.music.toLong())
                statement.bindLong(10, entity.inputLevel.toLong())
                val _tmpsource: String = sourceToString(entity.source)
                statement.bindText(11, _tmpsource)
            }
        }
        this.__insertOrReplaceAdapter = object : EntityInsertAdapter<AmbientTimeEntity>() {
            // With OR REPLACE, an entity whose id already exists replaces that row as a whole
            // rather than having single columns changed; an id of 0 still becomes NULL and yields
            // a new row.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            // Identical binding to the other two inserts, so the eleven placeholders line up with
            // the same eleven columns.
            protected override fun bind(statement: SQLiteStatement, entity: AmbientTimeEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.intervalId)
                statement.bindLong(3, entity.speechInQuiet.toLong())
                statement.bindLong(4, entity.quiet.toLong())
                statement.bindLong(5, entity.speechInNoise.toLong())
                statement.bindLong(6, entity.noise.toLong())
                statement.bindLong(7, entity.reverberantSpeech.toLong())
                statement.bindLong(8, entity.inCar.toLong())
                statement.bindLong(9, entity.music.toLong())
                statement.bindLong(10, entity.inputLevel.toLong())
                val _tmpsource: String = sourceToString(entity.source)
                statement.bindText(11, _tmpsource)
            }
        }
        this.__deleteAdapter =
            object : EntityDeleteOrUpdateAdapter<AmbientTimeEntity>() {
                // One placeholder, the id; an entity whose id is not in the table deletes nothing
                // and raises no error.
                protected override fun createQuery(): String = "DELETE FROM `ambient_time` WHERE `id` = ?"

                // Only entity.id is bound, which is why a delete needs nothing but the right id on
                // the object passed in.
                protected override fun bind(statement: SQLiteStatement, entity: AmbientTimeEntity) {
                    statement.bindLong(1, entity.id)
                }
            }
        this.__updateAdapter =
            object : EntityDeleteOrUpdateAdapter<AmbientTimeEntity>() {
                // Sets every column including id and finds the row by the id bound again as
                // parameter 12; an entity whose id is absent changes nothing and counts 0, while
                // OR ABORT makes a constraint violation throw instead of being skipped.
                protected override fun createQuery(): String = "UPDATE OR ABORT `ambient_time` SET `id` = ?,`interval_id` = ?,`speech_in_quiet` = ?,`quiet` = ?,`speech_in_noise` = ?,`noise` = ?,`reverberant_speech` = ?,`in_car` = ?,`music` = ?,`input_level` = ?,`source` = ? WHERE `id` = ?"

                // Parameters 1 to 11 follow the SET list in order, and parameter 12 feeds the
                // WHERE clause.
                protected override fun bind(statement: SQLiteStatement, entity: AmbientTimeEntity) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.intervalId)
                    statement.bindLong(3, entity.speechInQuiet.toLong())
                    statement.bindLong(4, entity.quiet.toLong())
                    statement.bindLong(5, entity.speechInNoise.toLong())
                    statement.bindLong(6, entity.noise.toLong())
                    statement.bindLong(7, entity.reverberantSpeech.toLong())
                    statement.bindLong(8, entity.inCar.toLong())
                    statement.bindLong(9, entity.music.toLong())
                    statement.bindLong(10, entity.inputLevel.toLong())
                    val _tmpsource: String = sourceToString(entity.source)
                    statement.bindText(11, _tmpsource)
                    // Binding entity.id both here and at position 1 keeps the row's key unchanged,
                    // so the update can never move a row to a different id.
                    statement.bindLong(12, entity.id)
                }
            }
    }

    /**
     * Suspending insert of a list in one write transaction (read-only false, in-transaction true);
     * returns the new row ids in the list's order, and an error on any element undoes the whole
     * list.
     */
    public override suspend fun insertSuspend(objects: List<AmbientTimeEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Returns the row id of the inserted row; for an entity with id 0 this is the key the database
     * assigned, which the caller needs to link other rows to it.
     */
    public override suspend fun insertSuspend(obj: AmbientTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * Suspending ignore-insert of one row; a conflicting row is not written, and no exception
     * reaches the caller.
     */
    public override suspend fun insertOrIgnoreSuspend(obj: AmbientTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertIgnoreAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * List form of the ignore-insert; conflicting elements are skipped one by one while the rest
     * are written in the same transaction.
     */
    public override suspend fun insertOrIgnoreSuspend(objects: List<AmbientTimeEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertIgnoreAdapter.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Uses the OR REPLACE adapter, so a row with the same key is deleted and the new one inserted
     * in full rather than updated column by column.
     */
    public override suspend fun insertOrUpdateSuspend(obj: AmbientTimeEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertOrReplaceAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocks the calling thread until the write transaction finishes; otherwise it behaves like
     * the suspending single-row insert.
     */
    public override fun insert(obj: AmbientTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking list insert: one transaction for all rows, ids returned in input order, and any
     * failure rolls back every element.
     */
    public override fun insert(objects: List<AmbientTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Blocking ignore-insert of one row, with the same skip-on-conflict rule as
     * insertOrIgnoreSuspend.
     */
    public override fun insertOrIgnore(obj: AmbientTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertIgnoreAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking list ignore-insert; conflicting elements are skipped and the others are kept.
     */
    public override fun insertOrIgnore(objects: List<AmbientTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertIgnoreAdapter.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Blocking replace of one row: an existing row with the same key is replaced entirely.
     */
    public override fun insertOrReplace(obj: AmbientTimeEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertOrReplaceAdapter.insertAndReturnId(_connection, obj)
    }

    /**
     * Blocking replace of a list inside one transaction, each element replacing any row that
     * conflicts with it.
     */
    public override fun insertOrReplace(objects: List<AmbientTimeEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertOrReplaceAdapter.insertAndReturnIdsList(_connection, objects)
    }

    /**
     * Deletes each entity by id inside one transaction; ids not in the table are passed over
     * without error, and the count of removed rows is not returned since the method yields Unit.
     */
    public override fun delete(objects: List<AmbientTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapter.handleMultiple(_connection, objects)
    }

    /**
     * _result starts at 0 and adds the number of rows the UPDATE changed, so the call returns 1
     * when the id exists and 0 when it does not.
     */
    public override fun update(obj: AmbientTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
        var _result: Int = 0
        _result += __updateAdapter.handle(_connection, obj)
        _result
    }

    /**
     * handleMultiple runs the update once per entity and sums the changed rows; for example, three
     * entities of which two exist give 2, and an empty vararg gives 0.
     */
    public override fun update(vararg obj: AmbientTimeEntity): Int = performBlocking(__db, false, true) { _connection ->
        var _result: Int = 0
        _result += __updateAdapter.handleMultiple(_connection, obj)
        _result
    }

    /**
     * Suspending form of the single update, returning 1 or 0 in the same way.
     */
    public override suspend fun updateSuspend(obj: AmbientTimeEntity): Int = performSuspending(__db, false, true) { _connection ->
        var _result: Int = 0
        _result += __updateAdapter.handle(_connection, obj)
        _result
    }

    /**
     * Counts all rows of ambient_time using a read-only call without a transaction (flags true,
     * false), since one SELECT needs none.
     */
    public override suspend fun getCount(): Int {
        val _sql: String = """
            |
            |            SELECT COUNT(*) FROM ambient_time
            |        
            """.trimMargin()
        // The connection is used only inside this block, and the prepared statement must be closed
        // before the block returns.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // COUNT(*) always produces exactly one row, so step() is expected to succeed; the
                // else branch returns 0 if no row comes back.
                if (_stmt.step()) {
                    val _result: Int
                    val _tmp: Long
                    _tmp = _stmt.getLong(0)
                    // Narrowed to Int; toInt keeps the low 32 bits, so a count above Int.MAX_VALUE
                    // would not come back unchanged.
                    _result = _tmp.toInt()
                    _result
                } else  {
                    0
                }
            } finally {
                // Closing in finally releases the statement even if reading throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every ambient record whose device serial number is in devices, together with its
     * interval, device fields and total streaming time, ordered by interval end; the SQL is
     * assembled with a StringBuilder because the number of placeholders is devices.size, known
     * only at call time.
     */
    public override suspend fun getAmbientTime(devices: Set<String>): List<AmbientTimeSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT\n")
        _stringBuilder.append("                ambient_time.speech_in_quiet,\n")
        _stringBuilder.append("                ambient_time.quiet,\n")
        _stringBuilder.append("                ambient_time.speech_in_noise,\n")
        _stringBuilder.append("                ambient_time.noise,\n")
        _stringBuilder.append("                ambient_time.reverberant_speech,\n")
        _stringBuilder.append("                ambient_time.in_car,\n")
        _stringBuilder.append("                ambient_time.music,\n")
        _stringBuilder.append("                ambient_time.input_level,\n")
        // Adds the seven streaming durations in SQL; with no streaming_time row the LEFT JOIN
        // makes them NULL, the sum is NULL and COALESCE gives 0. A single NULL among the seven
        // also yields 0 for the row. Example: 30 + 12 + 0 + 0 + 0 + 0 + 5 gives 47.
        _stringBuilder.append("                COALESCE(\n")
        _stringBuilder.append("                    streaming_time.media_streamer           +\n")
        _stringBuilder.append("                    streaming_time.bt_a2dp                  +\n")
        _stringBuilder.append("                    streaming_time.bt_hfp_phone             +\n")
        _stringBuilder.append("                    streaming_time.bt_hfp_voice_assistance  +\n")
        _stringBuilder.append("                    streaming_time.roger_school             +\n")
        _stringBuilder.append("                    streaming_time.roger_adult              +\n")
        _stringBuilder.append("                    streaming_time.airstream_mic,\n")
        _stringBuilder.append("                    0\n")
        _stringBuilder.append("                ) AS streaming_duration,\n")
        // Brings in all log_interval columns, including its id; neither ambient_time.id nor
        // device_variation.id is selected, so the result's only id column is the interval's, and
        // the reader maps it to LogIntervalEntity.id. Selecting another id column would make the
        // lookup of "id" below ambiguous.
        _stringBuilder.append("                log_interval.*,\n")
        _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n")
        _stringBuilder.append("            FROM\n")
        _stringBuilder.append("                ambient_time\n")
        // The inner joins drop any ambient row whose interval or device row is missing, while the
        // LEFT OUTER JOIN keeps intervals that have no streaming data.
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                log_interval on ambient_time.interval_id = log_interval.id\n")
        _stringBuilder.append("            LEFT OUTER JOIN\n")
        _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id\n")
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id\n")
        _stringBuilder.append("            WHERE\n")
        // With an empty devices set no placeholder is appended and the list is empty; SQLite
        // evaluates x IN () as false, so the query then returns no rows.
        _stringBuilder.append("                device_variation.serial_number IN (")
        val _inputSize: Int = devices.size
        // Appends devices.size comma-separated question marks, for example ?,?,? for three serial
        // numbers.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        // Sorts by the stored end-time text in ascending order; rows with equal end times come in
        // no set order.
        _stringBuilder.append("            ORDER BY")
        _stringBuilder.append("\n")
        _stringBuilder.append("                log_interval.time_end")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ASC")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        // Read-only but inside a transaction, so the whole result is read from one consistent
        // state of the database.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are numbered from 1; serial numbers are bound in the set's
                // iteration order, which does not matter for an IN list.
                var _argIndex: Int = 1
                for (_item: String in devices) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column positions are found once by name before the loop; getColumnIndexOrThrow
                // throws when the SELECT no longer produces a name, so renaming a column in the
                // SQL needs the same change here.
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                val _cursorIndexOfStreamingDuration: Int = getColumnIndexOrThrow(_stmt,
                        "streaming_duration")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeSelect> = mutableListOf()
                // step() returns false after the last row, ending the loop; each pass builds one
                // result object from the current row.
                while (_stmt.step()) {
                    val _tmpStreamingDuration: Int
                    // Read without an isNull check because COALESCE never lets this column be
                    // NULL.
                    _tmpStreamingDuration = _stmt.getLong(_cursorIndexOfStreamingDuration).toInt()
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    // The eight ambient columns are read as Long, narrowed to Int and grouped into
                    // one AmbientTimeDTO that travels separately from the interval data.
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    // This id is log_interval's, the only id column in the result.
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    // seq_number may be NULL, so it is checked with isNull and kept as null rather
                    // than read as 0.
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    // A NULL time_start stays null through stringToInstant and becomes a null
                    // start in ReconstructedTimeEntity, which marks an interval without a known
                    // beginning.
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // The end time must be present: a NULL time_end, or text the converter turns
                    // into null, stops the read with an IllegalStateException from error, and no
                    // partial list is returned.
                    _tmpEnd = converters.stringToInstant(_tmp_1) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    // time_accuracy is read as text with no null check, so the column is expected
                    // to hold a value in every row.
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    // Start, end and accuracy are bundled into one ReconstructedTimeEntity that
                    // the LogIntervalEntity below holds as a single field.
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    // The interval is assembled from the log_interval.* columns only; no ambient
                    // or device column feeds it.
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_cursorIndexOfSide)
                    // The stored side text goes through the shared converter to become a Side
                    // value.
                    _tmpSide = converters.stringToDeviceSide(_tmp_2)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    // is_phone_ear is stored as an integer; any non-zero value, such as 1, maps to
                    // true, and 0 maps to false.
                    _tmpIsPhoneEar = _tmp_3 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // Rows are appended in ORDER BY order, so the returned list is sorted by
                    // interval end time.
                    _result.add(AmbientTimeSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime, streamingDuration =
                            _tmpStreamingDuration))
                }
                // The list is empty when no row matches; nothing here returns null.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same joined SELECT as the device-filtered version but without a WHERE clause, so it returns
     * every ambient row that has its interval and device; being fixed, the SQL is one string whose
     * trimMargin strips each line's leading blanks up to and including the bar.
     */
    public override suspend fun getAmbientTime(): List<AmbientTimeSelect> {
        val _sql: String = """
            |
            |            SELECT
            |                ambient_time.speech_in_quiet,
            |                ambient_time.quiet,
            |                ambient_time.speech_in_noise,
            |                ambient_time.noise,
            |                ambient_time.reverberant_speech,
            |                ambient_time.in_car,
            |                ambient_time.music,
            |                ambient_time.input_level,
            |                COALESCE(
            |                    streaming_time.media_streamer           +
            |                    streaming_time.bt_a2dp                  +
            |                    streaming_time.bt_hfp_phone             +
            |                    streaming_time.bt_hfp_voice_assistance  +
            |                    streaming_time.roger_school             +
            |                    streaming_time.roger_adult              +
            |                    streaming_time.airstream_mic,
            |                    0
            |                ) AS streaming_duration,
            |                log_interval.*,
            |                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            |            FROM
            |                ambient_time
            |            INNER JOIN
            |                log_interval on ambient_time.interval_id = log_interval.id
            |            LEFT OUTER JOIN
            |                streaming_time on streaming_time.interval_id = log_interval.id
            |            INNER JOIN
            |                device_variation on device_variation.id = log_interval.device_id
            |            ORDER BY
            |                log_interval.time_end
            |            ASC
            |        
            """.trimMargin()
        // Read-only inside a transaction, as in the other list queries.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The same twenty column names are resolved as in the device-filtered query, so a
                // change to the shared SELECT must be made in each copy.
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                val _cursorIndexOfStreamingDuration: Int = getColumnIndexOrThrow(_stmt,
                        "streaming_duration")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeSelect> = mutableListOf()
                // Row mapping matches the device-filtered query: streaming total, ambient figures,
                // interval with its reconstructed time, then device fields.
                while (_stmt.step()) {
                    val _tmpStreamingDuration: Int
                    _tmpStreamingDuration = _stmt.getLong(_cursorIndexOfStreamingDuration).toInt()
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // A missing end time throws here too, aborting the whole list.
                    _tmpEnd = converters.stringToInstant(_tmp_1) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_cursorIndexOfSide)
                    // Side comes from the same converter used by every reader, so all queries
                    // decode the column identically.
                    _tmpSide = converters.stringToDeviceSide(_tmp_2)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_3 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // One AmbientTimeSelect per joined row; an interval with several ambient rows
                    // appears once for each.
                    _result.add(AmbientTimeSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime, streamingDuration =
                            _tmpStreamingDuration))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns joined ambient rows whose interval overlaps the range: it must end after from and,
     * if it has a start, start before till. Example with from 10:00 and till 11:00: an interval
     * from 09:50 to 10:05 is kept, one ending exactly at 10:00 is not, and one with no start
     * ending at 10:30 is kept.
     */
    public override suspend fun getAmbientTime(from: Instant, till: Instant): List<AmbientTimeSelect> {
        val _sql: String = """
            |
            |            SELECT
            |                ambient_time.speech_in_quiet,
            |                ambient_time.quiet,
            |                ambient_time.speech_in_noise,
            |                ambient_time.noise,
            |                ambient_time.reverberant_speech,
            |                ambient_time.in_car,
            |                ambient_time.music,
            |                ambient_time.input_level,
            |                COALESCE(
            |                    streaming_time.media_streamer           +
            |                    streaming_time.bt_a2dp                  +
            |                    streaming_time.bt_hfp_phone             +
            |                    streaming_time.bt_hfp_voice_assistance  +
            |                    streaming_time.roger_school             +
            |                    streaming_time.roger_adult              +
            |                    streaming_time.airstream_mic,
            |                    0
            |                ) AS streaming_duration,
            |                log_interval.*,
            |                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear
            |            FROM
            |                ambient_time
            |            INNER JOIN
            |                log_interval on ambient_time.interval_id = log_interval.id
            |            LEFT OUTER JOIN
            |                streaming_time on streaming_time.interval_id = log_interval.id
            |            INNER JOIN
            |                device_variation on device_variation.id = log_interval.device_id
            |            WHERE
            |                log_interval.time_end > ?
            |            AND
            |                (log_interval.time_start IS NULL OR log_interval.time_start < ?)
            |            ORDER BY
            |                log_interval.time_end
            |            ASC
            |        
            """.trimMargin()
        // The comparisons run on the text written by instantToString, so they follow the string
        // order of that format.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // from is turned into text by the same converter that wrote the stored columns; if
                // it returns null, NULL is bound, time_end > NULL is never true, and the result is
                // empty.
                val _tmp: String? = converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // The index is set directly rather than incremented; it must follow the
                // placeholder order in the SQL, from first and till second.
                _argIndex = 2
                // If till converts to null, time_start < NULL is never true, so only intervals
                // with no start time can match.
                val _tmp_1: String? = converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                // Column positions are resolved after binding but before the first step, once for
                // the whole result.
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                val _cursorIndexOfStreamingDuration: Int = getColumnIndexOrThrow(_stmt,
                        "streaming_duration")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeSelect> = mutableListOf()
                // Each matching row becomes one AmbientTimeSelect, assembled exactly as in the
                // unfiltered query.
                while (_stmt.step()) {
                    val _tmpStreamingDuration: Int
                    _tmpStreamingDuration = _stmt.getLong(_cursorIndexOfStreamingDuration).toInt()
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    // The start may be absent, which the range filter allows through its IS NULL
                    // test.
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp_2)
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // End time is required; its absence throws as in the other queries.
                    _tmpEnd = converters.stringToInstant(_tmp_3) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_cursorIndexOfSide)
                    _tmpSide = converters.stringToDeviceSide(_tmp_4)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_5 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // Rows come back sorted by interval end because of the ORDER BY in the SQL.
                    _result.add(AmbientTimeSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime, streamingDuration =
                            _tmpStreamingDuration))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Combines the device filter with the time overlap; the SQL needs devices.size placeholders
     * followed by two for the range, so it is built at call time.
     */
    public override suspend fun getAmbientTime(
        from: Instant,
        till: Instant,
        devices: Set<String>,
    ): List<AmbientTimeSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT\n")
        _stringBuilder.append("                ambient_time.speech_in_quiet,\n")
        _stringBuilder.append("                ambient_time.quiet,\n")
        _stringBuilder.append("                ambient_time.speech_in_noise,\n")
        _stringBuilder.append("                ambient_time.noise,\n")
        _stringBuilder.append("                ambient_time.reverberant_speech,\n")
        _stringBuilder.append("                ambient_time.in_car,\n")
        _stringBuilder.append("                ambient_time.music,\n")
        _stringBuilder.append("                ambient_time.input_level,\n")
        _stringBuilder.append("                COALESCE(\n")
        _stringBuilder.append("                    streaming_time.media_streamer           +\n")
        _stringBuilder.append("                    streaming_time.bt_a2dp                  +\n")
        _stringBuilder.append("                    streaming_time.bt_hfp_phone             +\n")
        _stringBuilder.append("                    streaming_time.bt_hfp_voice_assistance  +\n")
        _stringBuilder.append("                    streaming_time.roger_school             +\n")
        _stringBuilder.append("                    streaming_time.roger_adult              +\n")
        _stringBuilder.append("                    streaming_time.airstream_mic,\n")
        _stringBuilder.append("                    0\n")
        _stringBuilder.append("                ) AS streaming_duration,\n")
        _stringBuilder.append("                log_interval.*,\n")
        _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n")
        _stringBuilder.append("            FROM\n")
        _stringBuilder.append("                ambient_time\n")
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                log_interval on ambient_time.interval_id = log_interval.id\n")
        _stringBuilder.append("            LEFT OUTER JOIN\n")
        _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id\n")
        _stringBuilder.append("            INNER JOIN\n")
        _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id\n")
        _stringBuilder.append("            WHERE\n")
        _stringBuilder.append("                device_variation.serial_number in (")
        val _inputSize: Int = devices.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND")
        _stringBuilder.append("\n")
        // The range placeholders come after the device list, so their positions shift with
        // devices.size.
        _stringBuilder.append("                log_interval.time_end > ")
        _stringBuilder.append("?")
        _stringBuilder.append("\n")
        _stringBuilder.append("            AND")
        _stringBuilder.append("\n")
        // An interval with no start passes this test whatever till is, as long as its end is after
        // from.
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
                // Serial numbers take positions 1 to devices.size, in the set's iteration order.
                for (_item: String in devices) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // With two devices bound at 1 and 2, from goes to 3 and till to 4; with an empty
                // set they become 1 and 2, and the empty IN list then returns no rows anyway.
                _argIndex = 1 + _inputSize
                val _tmp: String? = converters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // Always one past the from position, matching the last placeholder in the SQL.
                _argIndex = 2 + _inputSize
                val _tmp_1: String? = converters.instantToString(till)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                val _cursorIndexOfStreamingDuration: Int = getColumnIndexOrThrow(_stmt,
                        "streaming_duration")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeSelect> = mutableListOf()
                // Mapping per row is the same as in the other AmbientTimeSelect queries.
                while (_stmt.step()) {
                    val _tmpStreamingDuration: Int
                    _tmpStreamingDuration = _stmt.getLong(_cursorIndexOfStreamingDuration).toInt()
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp_2)
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // A missing or unconvertible end time throws here as well.
                    _tmpEnd = converters.stringToInstant(_tmp_3) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_cursorIndexOfSide)
                    _tmpSide = converters.stringToDeviceSide(_tmp_4)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_5 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // Results stay in ascending end-time order; duplicate serial numbers cannot
                    // occur in the input because devices is a Set.
                    _result.add(AmbientTimeSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime, streamingDuration =
                            _tmpStreamingDuration))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns ambient rows of one boot cycle and one device serial number, leaving out intervals
     * whose ids are in intervalsToIgnoreIds; no streaming total is computed, so the rows are
     * AmbientTimeBaseSelect.
     */
    public override suspend fun getAmbientTime(
        ofBootCycle: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<AmbientTimeBaseSelect> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT      ambient_time.speech_in_quiet,\n")
        _stringBuilder.append("                        ambient_time.quiet,\n")
        _stringBuilder.append("                        ambient_time.speech_in_noise,\n")
        _stringBuilder.append("                        ambient_time.noise,\n")
        _stringBuilder.append("                        ambient_time.reverberant_speech,\n")
        _stringBuilder.append("                        ambient_time.in_car,\n")
        _stringBuilder.append("                        ambient_time.music,\n")
        _stringBuilder.append("                        ambient_time.input_level,\n")
        _stringBuilder.append("                        log_interval.*,\n")
        _stringBuilder.append("                        device_variation.serial_number,\n")
        _stringBuilder.append("                        device_variation.side,\n")
        _stringBuilder.append("                        device_variation.is_phone_ear\n")
        _stringBuilder.append("            FROM        log_interval\n")
        _stringBuilder.append("            INNER JOIN  ambient_time ON ambient_time.interval_id = log_interval.id\n")
        // The boot_cycle join adds no columns; it only drops intervals whose boot_cycle row is
        // missing.
        _stringBuilder.append("            INNER JOIN  boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id\n")
        _stringBuilder.append("            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id\n")
        // There is no ORDER BY, so rows come back in whatever order SQLite produces.
        _stringBuilder.append("            WHERE       log_interval.boot_cycle_id = ?\n")
        _stringBuilder.append("            AND         device_variation.serial_number = ?\n")
        // With an empty ignore list the list is empty, and SQLite evaluates NOT IN () as true, so
        // every interval of that cycle and device is returned.
        _stringBuilder.append("            AND         log_interval.id NOT IN (")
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
                // The two fixed parameters take positions 1 and 2, so the ignore ids start at 3;
                // for example, ignoring ids 7 and 9 binds them to 3 and 4.
                _stmt.bindLong(_argIndex, ofBootCycle)
                _argIndex = 2
                _stmt.bindText(_argIndex, ofDevice)
                _argIndex = 3
                // Duplicate ids in the list only repeat a placeholder and have no further effect
                // on the result.
                for (_item: Long in intervalsToIgnoreIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                // The query starts FROM log_interval, but log_interval.* still supplies the only
                // id column, so this is the interval id.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeBaseSelect> = mutableListOf()
                // Each row is mapped without the streaming column, which this query does not
                // select.
                while (_stmt.step()) {
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // A row without an end time makes the whole call throw, as in the other
                    // readers.
                    _tmpEnd = converters.stringToInstant(_tmp_1) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_cursorIndexOfSide)
                    _tmpSide = converters.stringToDeviceSide(_tmp_2)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_3 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // AmbientTimeBaseSelect carries the same three parts as AmbientTimeSelect
                    // minus the streaming duration.
                    _result.add(AmbientTimeBaseSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Pages through ambient rows of one source whose interval has a sequence number, ordered by
     * ambient_time.id so that successive pages follow insertion key order.
     */
    public override suspend fun getAmbientTimeBySource(
        source: Source,
        offset: Int,
        count: Int,
    ): List<AmbientTimeBaseSelect> {
        val _sql: String = """
            |
            |            SELECT      ambient_time.speech_in_quiet,
            |                        ambient_time.quiet,
            |                        ambient_time.speech_in_noise,
            |                        ambient_time.noise,
            |                        ambient_time.reverberant_speech,
            |                        ambient_time.in_car,
            |                        ambient_time.music,
            |                        ambient_time.input_level,
            |                        log_interval.*,
            |                        device_variation.serial_number,
            |                        device_variation.side,
            |                        device_variation.is_phone_ear
            |            FROM        log_interval
            |            INNER JOIN  ambient_time ON ambient_time.interval_id = log_interval.id
            |            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id
            |            WHERE       log_interval.seq_number IS NOT NULL
            |            AND         ambient_time.source = ?
            |            ORDER BY    ambient_time.id
            |            ASC
            |            LIMIT       ?
            |            OFFSET      ?
            |        
            """.trimMargin()
        // Read-only inside a transaction, so a single page is read from one state of the database.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Converted with sourceToString so the bound text matches what the insert adapters
                // wrote into the source column.
                val _tmp: String = sourceToString(source)
                _stmt.bindText(_argIndex, _tmp)
                // LIMIT comes before OFFSET in the SQL, so count is bound at 2 and offset at 3,
                // the reverse of the parameter order; for example, offset 20 and count 10 return
                // the 21st to 30th matching rows.
                _argIndex = 2
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, offset.toLong())
                val _cursorIndexOfSpeechInQuiet: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_quiet")
                val _cursorIndexOfQuiet: Int = getColumnIndexOrThrow(_stmt, "quiet")
                val _cursorIndexOfSpeechInNoise: Int = getColumnIndexOrThrow(_stmt,
                        "speech_in_noise")
                val _cursorIndexOfNoise: Int = getColumnIndexOrThrow(_stmt, "noise")
                val _cursorIndexOfReverberantSpeech: Int = getColumnIndexOrThrow(_stmt,
                        "reverberant_speech")
                val _cursorIndexOfInCar: Int = getColumnIndexOrThrow(_stmt, "in_car")
                val _cursorIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _cursorIndexOfInputLevel: Int = getColumnIndexOrThrow(_stmt, "input_level")
                // Only log_interval's id is selected, so ambient_time.id orders the page but is
                // not returned.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfBootCycleId: Int = getColumnIndexOrThrow(_stmt, "boot_cycle_id")
                val _cursorIndexOfTimeSinceBoot: Int = getColumnIndexOrThrow(_stmt,
                        "time_since_boot")
                val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _cursorIndexOfSeqNumber: Int = getColumnIndexOrThrow(_stmt, "seq_number")
                val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _cursorIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
                val _cursorIndexOfTimeEnd: Int = getColumnIndexOrThrow(_stmt, "time_end")
                val _cursorIndexOfTimeAccuracy: Int = getColumnIndexOrThrow(_stmt, "time_accuracy")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
                val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
                val _cursorIndexOfIsPhoneEar: Int = getColumnIndexOrThrow(_stmt, "is_phone_ear")
                val _result: MutableList<AmbientTimeBaseSelect> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpSpeechInQuiet: Int
                    _tmpSpeechInQuiet = _stmt.getLong(_cursorIndexOfSpeechInQuiet).toInt()
                    val _tmpQuiet: Int
                    _tmpQuiet = _stmt.getLong(_cursorIndexOfQuiet).toInt()
                    val _tmpSpeechInNoise: Int
                    _tmpSpeechInNoise = _stmt.getLong(_cursorIndexOfSpeechInNoise).toInt()
                    val _tmpNoise: Int
                    _tmpNoise = _stmt.getLong(_cursorIndexOfNoise).toInt()
                    val _tmpReverberantSpeech: Int
                    _tmpReverberantSpeech = _stmt.getLong(_cursorIndexOfReverberantSpeech).toInt()
                    val _tmpInCar: Int
                    _tmpInCar = _stmt.getLong(_cursorIndexOfInCar).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_cursorIndexOfMusic).toInt()
                    val _tmpInputLevel: Int
                    _tmpInputLevel = _stmt.getLong(_cursorIndexOfInputLevel).toInt()
                    val _tmpAmbientTime: AmbientTimeDTO
                    _tmpAmbientTime =
                        AmbientTimeDTO(speechInQuiet = _tmpSpeechInQuiet, quiet = _tmpQuiet, speechInNoise = _tmpSpeechInNoise,
                                noise = _tmpNoise, reverberantSpeech = _tmpReverberantSpeech,
                                inCar = _tmpInCar, music = _tmpMusic, inputLevel = _tmpInputLevel)
                    val _tmpLogInterval: LogIntervalEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpBootCycleId: Long
                    _tmpBootCycleId = _stmt.getLong(_cursorIndexOfBootCycleId)
                    val _tmpTimeSinceBoot: Int
                    _tmpTimeSinceBoot = _stmt.getLong(_cursorIndexOfTimeSinceBoot).toInt()
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    // The WHERE clause requires seq_number IS NOT NULL, so here this check always
                    // takes the non-null branch; the mapping still handles null as in the other
                    // queries.
                    val _tmpSeqNumber: Int?
                    if (_stmt.isNull(_cursorIndexOfSeqNumber)) {
                        _tmpSeqNumber = null
                    } else {
                        _tmpSeqNumber = _stmt.getLong(_cursorIndexOfSeqNumber).toInt()
                    }
                    val _tmpDeviceId: Long
                    _tmpDeviceId = _stmt.getLong(_cursorIndexOfDeviceId)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfTimeStart)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfTimeStart)
                    }
                    val _tmpStart: java.time.Instant? = converters.stringToInstant(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfTimeEnd)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfTimeEnd)
                    }
                    val _tmpEnd: java.time.Instant
                    // The end time remains required even in paged reads.
                    _tmpEnd = converters.stringToInstant(_tmp_2) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpTimeAccuracy: String
                    _tmpTimeAccuracy = _stmt.getText(_cursorIndexOfTimeAccuracy)
                    val _tmpReconstructedTime: ReconstructedTimeEntity
                    _tmpReconstructedTime = ReconstructedTimeEntity(start = _tmpStart, end =
                            _tmpEnd, accuracy = _tmpTimeAccuracy)
                    _tmpLogInterval =
                        LogIntervalEntity(id = _tmpId, bootCycleId = _tmpBootCycleId,
                                timeSinceBoot = _tmpTimeSinceBoot, duration = _tmpDuration,
                                seqNumber = _tmpSeqNumber, reconstructedTime = _tmpReconstructedTime,
                                deviceId = _tmpDeviceId)
                    val _tmpDeviceInfo: DeviceInfoDTO
                    val _tmpSerialNumber: String
                    _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    val _tmpSide: Side
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_cursorIndexOfSide)
                    _tmpSide = converters.stringToDeviceSide(_tmp_3)
                    val _tmpIsPhoneEar: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfIsPhoneEar).toInt()
                    _tmpIsPhoneEar = _tmp_4 != 0
                    _tmpDeviceInfo = DeviceInfoDTO(serialNumber = _tmpSerialNumber, side =
                            _tmpSide, isPhoneEar = _tmpIsPhoneEar)
                    // Rows are appended in ambient_time.id order, at most count of them.
                    _result.add(AmbientTimeBaseSelect(deviceInfo = _tmpDeviceInfo, logInterval =
                            _tmpLogInterval, ambientTime = _tmpAmbientTime))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every ambient row whose interval_id is in intervalIds, in one write transaction; an
     * empty list gives an empty IN list that matches nothing, so nothing is deleted, and duplicate
     * ids have no extra effect.
     */
    public override suspend fun deleteByIntervalIds(intervalIds: List<Long>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            DELETE\n")
        _stringBuilder.append("            FROM    ambient_time\n")
        _stringBuilder.append("            WHERE   interval_id IN (")
        val _inputSize: Int = intervalIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        // Read-only false and in-transaction true, as for the other writes; the block's result is
        // discarded since the method returns Unit.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Long in intervalIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE yields no rows, so a single step runs it to completion, and its return
                // value is not needed.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps each Source constant to its own name as text; the when has no else branch, so adding a
     * constant to Source will not compile until a branch is added here.
     */
    private fun sourceToString(_value: Source): String = when (_value) {
        Source.DEVICE -> "DEVICE"
        Source.EXTERNAL -> "EXTERNAL"
    }

    /**
     * Lets Room ask which converter classes must be supplied to this DAO from outside.
     */
    public companion object {
        /**
         * Empty because the only converter used, Converters, is created by the DAO itself.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
