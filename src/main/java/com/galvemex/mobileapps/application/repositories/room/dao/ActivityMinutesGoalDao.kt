package com.galvemex.mobileapps.application.repositories.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ActivityMinutesGoalDao {
    @Insert
    abstract suspend fun insert(goal: PersistedActivityMinutesGoal): Long

    /**
     * The goal set last: the latest date, and of equal dates the row written last.
     */
    @Query("SELECT * FROM activity_minutes_goal ORDER BY date DESC, id DESC LIMIT 1")
    abstract fun getLatestGoalFlow(): Flow<PersistedActivityMinutesGoal?>
}
