/*
 * Saves and reads step goals through StepGoalsRepository, with one shared mutex making each save
 * and each flow lookup run one at a time.
 */
package com.galvemex.mobileapps.application.daoservice.steps

import com.galvemex.mobileapps.application.repositories.local.StepGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StepsPersistentServiceImpl(
    private val persistedStepGoalsRepository: StepGoalsRepository
) : StepsPersistentService {
    private val mutex = Mutex()

    override suspend fun setGoalForSteps(stepGoal: StepGoal) = mutex.withLock {
        persistedStepGoalsRepository.saveGoal(stepGoal)
    }

    /**
     * The lock covers only obtaining the flow; collecting it later happens outside the mutex.
     */
    override suspend fun getLatestGoalForSteps(): Flow<StepGoal?> = mutex.withLock {
        persistedStepGoalsRepository.getLatestGoalFlow()
    }
}
