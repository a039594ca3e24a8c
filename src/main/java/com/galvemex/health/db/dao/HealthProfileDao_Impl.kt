/*
 * Maps HealthProfileEntity objects to and from rows of the health_profile table, turning dates,
 * gender and instants into text through one Converters instance and back again when rows are read.
 * Writes go through five statement adapters built once in init: three inserts that differ only in
 * their conflict clause, a delete keyed by id, and an update that rewrites every column. Every
 * write runs on a writable connection inside a transaction. Every read runs on a read-only
 * connection without one: it prepares its SQL, finds the result columns by name, steps the rows
 * and closes the statement in finally. Where a method has both a blocking and a suspending form,
 * the two share the adapters and repeat the same SQL and row mapping, so a change to one must be
 * copied into the other.
 */
package com.galvemex.health.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.profile.Gender
import java.time.Instant
import java.time.LocalDate
import kotlin.reflect.KClass

/**
 * Implements HealthProfileDao against the RoomDatabase given to the constructor. The adapters and
 * the converter are created once per instance and reused by every call, so no method builds
 * statements of its own except the read queries, which prepare their SQL each time.
 */
@Suppress("UNCHECKED_CAST")
public class HealthProfileDao_Impl(
  __db: RoomDatabase,
) : HealthProfileDao() {
  /**
   * Supplies connections to performBlocking and performSuspending; it is assigned first in init,
   * before any adapter exists.
   */
  private val __db: RoomDatabase

  /**
   * One converter serves every bind and every read. The text written for a LocalDate, Gender or
   * Instant is therefore the same text the reads parse back, and the same text that time
   * parameters are compared against in the WHERE clauses.
   */
  private val __converters: Converters = Converters()

  /**
   * Insert with OR ABORT, used by insert and insertSuspend; a constraint conflict makes the
   * statement fail and the call throw.
   */
  private val __insertAdapterOfHealthProfileEntity: EntityInsertAdapter<HealthProfileEntity>

  /**
   * Insert with OR IGNORE, used by insertOrIgnore and insertOrIgnoreSuspend; a row that would
   * conflict is skipped without an error.
   */
  private val __insertAdapterOfHealthProfileEntity_1: EntityInsertAdapter<HealthProfileEntity>

  /**
   * Insert with OR REPLACE, used by insertOrReplace and insertOrUpdateSuspend; an existing row
   * that conflicts is removed and the new row is written in its place.
   */
  private val __insertAdapterOfHealthProfileEntity_2: EntityInsertAdapter<HealthProfileEntity>

  /**
   * Delete adapter that matches rows on id alone; no other field of the entity is read.
   */
  private val __deleteAdapterOfHealthProfileEntity: EntityDeleteOrUpdateAdapter<HealthProfileEntity>

  /**
   * Update adapter with OR ABORT that matches on id and overwrites all six columns.
   */
  private val __updateAdapterOfHealthProfileEntity: EntityDeleteOrUpdateAdapter<HealthProfileEntity>
  /**
   * In each createQuery the column list has the same order as the bind positions in the matching
   * bind method. Reordering only one side would write values into the wrong columns.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfHealthProfileEntity = object : EntityInsertAdapter<HealthProfileEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. An entity with id
      // 0 is inserted with a NULL id, while one with id 42 is inserted as 42. The update and
      // delete adapters bind the id without nullif, so there an id of 0 matches only a stored 0.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `health_profile` (`id`,`date_of_birth`,`weight`,`height`,`gender`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthProfileEntity) {
        // Position 1 takes the raw id even when nullif will turn it into NULL.
        statement.bindLong(1, entity.id)
        val _tmpDateOfBirth: LocalDate? = entity.dateOfBirth
        // The converter decides the stored text. Whenever it returns null, position 2 is bound as
        // SQL NULL rather than as text.
        val _tmp: String? = __converters.localDateToString(_tmpDateOfBirth)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        // Weight and height are bound as REAL when present and as NULL when absent. The reads
        // check isNull before getDouble, so an absent value round-trips as null rather than 0.0.
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight)
        }
        val _tmpHeight: Double? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpHeight)
        }
        val _tmpGender: Gender? = entity.gender
        // Gender is stored in the converter's text form, and the reads rebuild it with
        // stringToGender.
        val _tmp_1: String? = __converters.genderToString(_tmpGender)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        // createdAt goes straight to the converter. Ordering and the time-based queries later
        // compare exactly this text.
        val _tmp_2: String? = __converters.instantToString(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
      }
    }
    // Same bind sequence as the abort adapter; only the conflict clause in the SQL differs.
    this.__insertAdapterOfHealthProfileEntity_1 = object : EntityInsertAdapter<HealthProfileEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `health_profile` (`id`,`date_of_birth`,`weight`,`height`,`gender`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthProfileEntity) {
        statement.bindLong(1, entity.id)
        val _tmpDateOfBirth: LocalDate? = entity.dateOfBirth
        val _tmp: String? = __converters.localDateToString(_tmpDateOfBirth)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight)
        }
        val _tmpHeight: Double? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpHeight)
        }
        val _tmpGender: Gender? = entity.gender
        val _tmp_1: String? = __converters.genderToString(_tmpGender)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
      }
    }
    // Third copy of the bind sequence. A column added or renamed has to be handled here, in the
    // two other insert adapters and in the update adapter.
    this.__insertAdapterOfHealthProfileEntity_2 = object : EntityInsertAdapter<HealthProfileEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `health_profile` (`id`,`date_of_birth`,`weight`,`height`,`gender`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HealthProfileEntity) {
        statement.bindLong(1, entity.id)
        val _tmpDateOfBirth: LocalDate? = entity.dateOfBirth
        val _tmp: String? = __converters.localDateToString(_tmpDateOfBirth)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight)
        }
        val _tmpHeight: Double? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpHeight)
        }
        val _tmpGender: Gender? = entity.gender
        val _tmp_1: String? = __converters.genderToString(_tmpGender)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
      }
    }
    this.__deleteAdapterOfHealthProfileEntity = object : EntityDeleteOrUpdateAdapter<HealthProfileEntity>() {
      // handleMultiple runs this statement once per entity in the list.
      protected override fun createQuery(): String = "DELETE FROM `health_profile` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HealthProfileEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfHealthProfileEntity = object : EntityDeleteOrUpdateAdapter<HealthProfileEntity>() {
      // The id appears both in SET and in WHERE, and both get entity.id. The row keeps its id, and
      // only the row whose id equals entity.id is touched. If no such row exists, nothing changes
      // and the reported count is 0.
      protected override fun createQuery(): String = "UPDATE OR ABORT `health_profile` SET `id` = ?,`date_of_birth` = ?,`weight` = ?,`height` = ?,`gender` = ?,`created_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HealthProfileEntity) {
        // Position 1 is the SET value for id; positions 2 to 6 follow the same order as the insert
        // binds.
        statement.bindLong(1, entity.id)
        val _tmpDateOfBirth: LocalDate? = entity.dateOfBirth
        val _tmp: String? = __converters.localDateToString(_tmpDateOfBirth)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpWeight: Double? = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWeight)
        }
        val _tmpHeight: Double? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpHeight)
        }
        val _tmpGender: Gender? = entity.gender
        val _tmp_1: String? = __converters.genderToString(_tmpGender)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmp_2: String? = __converters.instantToString(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        // Position 7 is the WHERE id. It must carry the same value as position 1, or the statement
        // would change the key of the matched row.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Inserts the whole list in one transaction and returns the ids in input order. With ABORT, an
   * exception from any row leaves the block, so the transaction does not commit the earlier rows
   * of the batch either.
   */
  public override suspend fun insertSuspend(objects: List<HealthProfileEntity>): List<Long> {
    // The arguments false and true ask for a writable connection and a transaction around the
    // block.
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity.insertAndReturnIdsList(_connection, objects)
    }
    return _result
  }

  /**
   * Returns the row id the database reports for the new row.
   */
  public override suspend fun insertSuspend(obj: HealthProfileEntity): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * If the row is skipped because of a conflict, nothing changes and -1 is returned in place of a
   * row id.
   */
  public override suspend fun insertOrIgnoreSuspend(obj: HealthProfileEntity): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_1.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Ids line up with input positions, so skipped rows show as -1. For example, inputs [a, b] where
   * b conflicts give [id of a, -1].
   */
  public override suspend fun insertOrIgnoreSuspend(objects: List<HealthProfileEntity>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_1.insertAndReturnIdsList(_connection, objects)
    }
    return _result
  }

  /**
   * Uses replace semantics: a conflicting row is deleted and rewritten with all of obj's values
   * rather than patched. An id of 0 goes through nullif, so it inserts a new row instead of
   * replacing one.
   */
  public override suspend fun insertOrUpdateSuspend(obj: HealthProfileEntity): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_2.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Same write as insertSuspend, but the calling thread blocks until the transaction finishes.
   */
  public override fun insert(obj: HealthProfileEntity): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * All rows share one transaction, as in the suspending list insert, and the ids come back in
   * input order.
   */
  public override fun insert(objects: List<HealthProfileEntity>): List<Long> {
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity.insertAndReturnIdsList(_connection, objects)
    }
    return _result
  }

  /**
   * Blocking form of insertOrIgnoreSuspend; it returns -1 when the row is skipped.
   */
  public override fun insertOrIgnore(obj: HealthProfileEntity): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_1.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Per-row ids as in the suspending list form, with -1 for each skipped entry.
   */
  public override fun insertOrIgnore(objects: List<HealthProfileEntity>): List<Long> {
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_1.insertAndReturnIdsList(_connection, objects)
    }
    return _result
  }

  /**
   * Blocking replace of a single row; it shares the REPLACE adapter with insertOrUpdateSuspend.
   */
  public override fun insertOrReplace(obj: HealthProfileEntity): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_2.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Replaces or inserts each entity in turn within one transaction and returns one id per input.
   */
  public override fun insertOrReplace(objects: List<HealthProfileEntity>): List<Long> {
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHealthProfileEntity_2.insertAndReturnIdsList(_connection, objects)
    }
    return _result
  }

  /**
   * Deletes each entity by id inside one transaction. The count of deleted rows is not returned,
   * and an id with no matching row simply deletes nothing.
   */
  public override fun delete(objects: List<HealthProfileEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfHealthProfileEntity.handleMultiple(_connection, objects)
    // The block yields Unit so the expression fits the declared return type.
    Unit
  }

  /**
   * Returns the number of rows the update changed, which is 0 when no row has obj.id.
   */
  public override fun update(obj: HealthProfileEntity): Int {
    val _result: Int = performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfHealthProfileEntity.handle(_connection, obj).toInt()
    }
    return _result
  }

  /**
   * Runs the update for each entity within one transaction and returns the sum of changed rows.
   * For example, three entities of which one has no stored row give 2.
   */
  public override fun update(vararg obj: HealthProfileEntity): Int {
    val _result: Int = performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfHealthProfileEntity.handleMultiple(_connection, obj).toInt()
    }
    return _result
  }

  /**
   * Suspending form of update(obj), with the same count semantics.
   */
  public override suspend fun updateSuspend(obj: HealthProfileEntity): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfHealthProfileEntity.handle(_connection, obj).toInt()
    }
    return _result
  }

  /**
   * Returns every row, newest created_at first; an empty table gives an empty list. The sort
   * compares the stored values, so it follows time order only as far as the converter's text sorts
   * in time order.
   */
  public override fun getAllRecords(): List<HealthProfileEntity> {
    // trimMargin removes the leading bars, which leaves blank first and last lines that SQLite
    // ignores as whitespace.
    val _sql: String = """
        |
        |            SELECT      *
        |            FROM        health_profile
        |            ORDER BY    created_at
        |            DESC
        |        
        """.trimMargin()
    // The arguments true and false ask for a read-only connection with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is found by name once, before stepping. A column missing from the result
        // throws here instead of producing a partial entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<HealthProfileEntity> = mutableListOf()
        // Each successful step exposes one row; the loop ends when step reports no more rows.
        while (_stmt.step()) {
          val _item: HealthProfileEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          // A NULL column passes null to the converter, and the converter's result becomes the
          // nullable dateOfBirth.
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_1)
          val _tmpCreatedAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          // createdAt is not nullable in the entity. A NULL column, or text for which the
          // converter returns null, reaches error, which throws IllegalStateException and fails
          // the whole read, not just this row.
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_3
          }
          // Arguments follow the entity's parameter order: id, dateOfBirth, weight, height,
          // gender, createdAt.
          _item = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
          _result.add(_item)
        }
        // The list is the block's result; the finally below still closes the statement before it
        // is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the greatest created_at, or null when the table is empty. If several rows
   * share that value, the query does not fix which one comes back.
   */
  public override fun getCurrentHealthProfile(): HealthProfileEntity? {
    val _sql: String = """
        |
        |            SELECT      *
        |            FROM        health_profile
        |            ORDER BY    created_at
        |            DESC
        |            LIMIT 1
        |        
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // Only one step is taken, matching LIMIT 1. When step returns false there are no rows, and
        // the result is null.
        val _result: HealthProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_1)
          val _tmpCreatedAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_3
          }
          _result = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending form of getCurrentHealthProfile with identical SQL and mapping.
   */
  public override suspend fun getCurrentHealthProfileSuspend(): HealthProfileEntity? {
    val _sql: String = """
        |
        |            SELECT      *
        |            FROM        health_profile
        |            ORDER BY    created_at
        |            DESC
        |            LIMIT 1
        |        
        """.trimMargin()
    // Read-only connection, no transaction, as in the blocking form.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: HealthProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_1)
          val _tmpCreatedAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_3
          }
          _result = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a row whose created_at text equals the converted time exactly. An instant that differs
   * in any detail the converter keeps will not match, and the result is then null.
   */
  public override fun getHealthProfileOn(time: Instant): HealthProfileEntity? {
    val _sql: String = """
        |
        |            SELECT  *
        |            FROM    health_profile
        |            WHERE   created_at = ?
        |            LIMIT   1
        |        
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has one placeholder, so _argIndex stays at 1.
        var _argIndex: Int = 1
        // time goes through the same converter as on insert, so equality holds only when both
        // calls yield identical text.
        val _tmp: String? = __converters.instantToString(time)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // LIMIT 1 means that, with duplicates, only the first row SQLite returns is read.
        val _result: HealthProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp_1)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_2)
          val _tmpCreatedAt: Instant
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_4
          }
          _result = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending form of getHealthProfileOn with identical SQL, binding and mapping.
   */
  public override suspend fun getHealthProfileOnSuspend(time: Instant): HealthProfileEntity? {
    val _sql: String = """
        |
        |            SELECT  *
        |            FROM    health_profile
        |            WHERE   created_at = ?
        |            LIMIT   1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound the same way as in the blocking form; a null from the converter would bind NULL,
        // and created_at = NULL matches no row.
        val _tmp: String? = __converters.instantToString(time)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: HealthProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp_1)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_2)
          val _tmpCreatedAt: Instant
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_4
          }
          _result = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the latest row at or before time. Rows at 10:00 and 12:00 give the 10:00 row for
   * 11:00, the 12:00 row for 12:00, and null for 09:00, since <= keeps the equal case.
   */
  public override fun getLatestHealthProfileOn(time: Instant): HealthProfileEntity? {
    val _sql: String = """
        |
        |            SELECT      *
        |            FROM        health_profile
        |            WHERE       created_at <= ?
        |            ORDER BY    created_at
        |            DESC
        |            LIMIT 1
        |        
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is the upper bound, compared against the stored text.
        val _tmp: String? = __converters.instantToString(time)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: HealthProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp_1)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_2)
          val _tmpCreatedAt: Instant
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_4: Instant? = __converters.stringToInstant(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_4
          }
          _result = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows strictly between start and end, plus the single latest row at or before start,
   * newest first. For example, rows at 1, 2, 3 and 4 with start 2 and end 4 give 3 from the first
   * part and 2 from the second, so the result is [3, 2]; row 4 is excluded because the end bound
   * is strict.
   */
  public override suspend fun getHealthProfilesWithin(start: Instant, end: Instant):
      List<HealthProfileEntity> {
    // The second part is wrapped in SELECT * FROM (...) so its own ORDER BY and LIMIT 1 apply
    // before the UNION. The outer ORDER BY then sorts the combined rows. The two parts cannot
    // share a row, since one needs created_at > start and the other created_at <= start.
    val _sql: String = """
        |
        |            SELECT
        |                *
        |            FROM
        |                health_profile
        |            WHERE
        |                created_at < ?
        |            AND
        |                created_at > ?
        |            UNION
        |            SELECT * FROM (
        |                SELECT
        |                    *
        |                FROM
        |                    health_profile
        |                WHERE
        |                    created_at <= ?
        |                ORDER BY
        |                    created_at DESC
        |                LIMIT 1
        |            )
        |            ORDER BY created_at DESC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder order follows the SQL text: 1 is end, the upper bound; 2 is start, the lower
        // bound; 3 is start again for the subquery. Swapping the first two would return no rows
        // whenever start is before end.
        var _argIndex: Int = 1
        val _tmp: String? = __converters.instantToString(end)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __converters.instantToString(start)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Each ? is bound on its own, so start is converted again for the third position.
        _argIndex = 3
        val _tmp_2: String? = __converters.instantToString(start)
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_2)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "date_of_birth")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // When start comes before every stored row, the subquery part is empty, and the list holds
        // only rows from the window.
        val _result: MutableList<HealthProfileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HealthProfileEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateOfBirth: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDateOfBirth)
          }
          _tmpDateOfBirth = __converters.stringToLocalDate(_tmp_3)
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpHeight: Double?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
          }
          val _tmpGender: Gender?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfGender)
          }
          _tmpGender = __converters.stringToGender(_tmp_4)
          val _tmpCreatedAt: Instant
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_6: Instant? = __converters.stringToInstant(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_6
          }
          _item = HealthProfileEntity(_tmpId,_tmpDateOfBirth,_tmpWeight,_tmpHeight,_tmpGender,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows in which date of birth, weight, height and gender are all set; id and created_at
   * are not checked.
   */
  public override suspend fun getNotNullProfilesCount(): Int {
    val _sql: String = """
        |
        |            SELECT COUNT(*)
        |            FROM health_profile
        |            WHERE date_of_birth IS NOT NULL
        |            AND weight IS NOT NULL
        |            AND height IS NOT NULL
        |            AND gender IS NOT NULL
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns a single row even for an empty table, and its value 0 is read here.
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
  }

  /**
   * Removes every row in one write transaction and returns no count.
   */
  public override suspend fun deleteAllProfiles(): Unit {
    val _sql: String = "DELETE FROM health_profile"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE; its return value is not read because the statement yields no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists the converter classes the database must supply to this DAO. The list is empty because
     * Converters is constructed directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
