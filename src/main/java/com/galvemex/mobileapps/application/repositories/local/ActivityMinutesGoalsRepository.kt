package com.galvemex.mobileapps.application.repositories.local

import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import kotlinx.coroutines.flow.Flow

interface ActivityMinutesGoalsRepository {
    suspend fun saveGoal(goal: ActivityMinutesGoal)

    /**
     * The goal set last, or null while none is stored; emits again on every change.
     */
    fun getLatestGoalFlow(): Flow<ActivityMinutesGoal?>
}
