/*
 * Room DAO for step goals. insert binds the entity through a reusable insert adapter in a write
 * transaction and returns the new row id. getLatestGoalFlow re-runs the latest-goal query each
 * time step_goal changes.
 */
package com.galvemex.mobileapps.application.repositories.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class StepGoalDao_Impl(
  __db: RoomDatabase,
) : StepGoalDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfPersistedStepGoal: EntityInsertAdapter<PersistedStepGoal>
  init {
    this.__db = __db
    this.__insertAdapterOfPersistedStepGoal = object : EntityInsertAdapter<PersistedStepGoal>() {
      // nullif(?, 0) sends the default id 0 as NULL, so SQLite assigns a fresh id; an existing
      // nonzero id aborts the insert.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `step_goal` (`id`,`step_goal`,`date`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PersistedStepGoal) {
        statement.bindLong(1, entity.id)
        val _tmpStepGoal: Long? = entity.stepGoal
        // A null goal becomes SQL NULL, not 0.
        if (_tmpStepGoal == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpStepGoal)
        }
        statement.bindLong(3, entity.date)
      }
    }
  }

  /**
   * A write run inside a transaction; returns the id SQLite assigned to the new row.
   */
  public override suspend fun insert(goal: PersistedStepGoal): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPersistedStepGoal.insertAndReturnId(_connection, goal)
    _result
  }

  public override fun getLatestGoalFlow(): Flow<PersistedStepGoal?> {
    val _sql: String = "SELECT * FROM step_goal ORDER BY date DESC, id DESC LIMIT 1"
    // The flow listens to step_goal only; the query runs outside a transaction.
    return createFlow(__db, false, arrayOf("step_goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws on a missing column, so schema drift fails fast.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStepGoal: Int = getColumnIndexOrThrow(_stmt, "step_goal")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: PersistedStepGoal?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          // NULL is checked first since getLong would read it as 0.
          val _tmpStepGoal: Long? = if (_stmt.isNull(_columnIndexOfStepGoal)) null else _stmt.getLong(_columnIndexOfStepGoal)
          val _tmpDate: Long = _stmt.getLong(_columnIndexOfDate)
          _result = PersistedStepGoal(_tmpId, _tmpStepGoal, _tmpDate)
        } else {
          // No rows yet, so the flow emits null.
          _result = null
        }
        _result
      } finally {
        // Closes the statement even if reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
