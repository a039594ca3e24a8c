package com.galvemex.mobileapps.application.daoservice.steps

import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import kotlinx.coroutines.flow.Flow

/**
 * The user's daily step goal, kept on the phone.
 */
interface StepsPersistentService {
    suspend fun setGoalForSteps(stepGoal: StepGoal)

    suspend fun getLatestGoalForSteps(): Flow<StepGoal?>
}
