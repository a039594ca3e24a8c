/*
 * Maps each upstream list of persisted step goals to domain StepGoal objects, keeping order, and
 * forwards the whole list downstream as one emission.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toStepGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal
import kotlinx.coroutines.flow.FlowCollector

class AllGoalsMappingCollector<T>(
    private val downstream: FlowCollector<List<StepGoal>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a List of PersistedStepGoal, or the cast fails; an empty list is
        // forwarded as empty.
        val goals = (value as List<PersistedStepGoal>).map {
            it.toStepGoal()
        }

        downstream.emit(goals)
    }
}
