package com.galvemex.mobileapps.application.repositories.local

import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import kotlinx.coroutines.flow.Flow

interface StepGoalsRepository {
    suspend fun saveGoal(goal: StepGoal)

    /**
     * The goal set last, or null while none is stored; emits again on every change.
     */
    fun getLatestGoalFlow(): Flow<StepGoal?>
}
