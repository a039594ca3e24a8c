/*
 * Saves step goals through the Room DAO and re-emits the DAO's latest-goal flow. saveGoal inserts
 * the mapped row; getLatestGoalFlow collects the DAO flow inside a fresh flow on each collection.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.StepGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.mapper.toPersistedStepGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.dao.StepGoalDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PersistedStepGoalsRepository(private val stepGoalDao: StepGoalDao) : StepGoalsRepository {
    override suspend fun saveGoal(goal: StepGoal) {
        // Always a new row, because the mapped id is 0.
        stepGoalDao.insert(goal.toPersistedStepGoal())
    }

    override fun getLatestGoalFlow(): Flow<StepGoal?> = flow {
        stepGoalDao.getLatestGoalFlow().collect(LatestGoalFlowCollector(this))
    }
}
