/*
 * Room DAO for activity-minutes goals. insert binds the entity through one reusable insert adapter
 * inside a write transaction and returns the new row id. getLatestGoalFlow builds a flow that runs
 * the latest-goal query and runs it again whenever activity_minutes_goal changes.
 */
package com.galvemex.mobileapps.application.repositories.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ActivityMinutesGoalDao_Impl(
  __db: RoomDatabase,
) : ActivityMinutesGoalDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfPersistedActivityMinutesGoal: EntityInsertAdapter<PersistedActivityMinutesGoal>
  init {
    this.__db = __db
    this.__insertAdapterOfPersistedActivityMinutesGoal = object : EntityInsertAdapter<PersistedActivityMinutesGoal>() {
      // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the next id. A nonzero id
      // that already exists makes OR ABORT fail the insert.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `activity_minutes_goal` (`id`,`activity_minutes_goal`,`date`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PersistedActivityMinutesGoal) {
        statement.bindLong(1, entity.id)
        val _tmpActivityMinutesGoal: Long? = entity.activityMinutesGoal
        // A null goal is stored as SQL NULL, not as 0.
        if (_tmpActivityMinutesGoal == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpActivityMinutesGoal)
        }
        statement.bindLong(3, entity.date)
      }
    }
  }

  /**
   * Means a write run in a transaction. Example: with rows 1 and 2 present and none deleted,
   * inserting an entity with id 0 returns 3.
   */
  public override suspend fun insert(goal: PersistedActivityMinutesGoal): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPersistedActivityMinutesGoal.insertAndReturnId(_connection, goal)
    _result
  }

  public override fun getLatestGoalFlow(): Flow<PersistedActivityMinutesGoal?> {
    val _sql: String = "SELECT * FROM activity_minutes_goal ORDER BY date DESC, id DESC LIMIT 1"
    // Re-queries whenever activity_minutes_goal is written; false means the query itself runs
    // outside a transaction.
    return createFlow(__db, false, arrayOf("activity_minutes_goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if a column is missing, so a schema mismatch fails at once and no wrong column is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfActivityMinutesGoal: Int = getColumnIndexOrThrow(_stmt, "activity_minutes_goal")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: PersistedActivityMinutesGoal?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          // isNull is checked first because getLong reads NULL as 0.
          val _tmpActivityMinutesGoal: Long? = if (_stmt.isNull(_columnIndexOfActivityMinutesGoal)) null else _stmt.getLong(_columnIndexOfActivityMinutesGoal)
          val _tmpDate: Long = _stmt.getLong(_columnIndexOfDate)
          _result = PersistedActivityMinutesGoal(_tmpId, _tmpActivityMinutesGoal, _tmpDate)
        } else {
          // An empty table yields null, which the flow emits unchanged.
          _result = null
        }
        _result
      } finally {
        // Closes the statement even when reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
