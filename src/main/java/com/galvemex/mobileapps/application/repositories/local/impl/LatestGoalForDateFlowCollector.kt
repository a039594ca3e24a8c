/*
 * Wraps a downstream collector so that each persisted step goal emitted upstream arrives as a
 * domain StepGoal.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toStepGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal
import kotlinx.coroutines.flow.FlowCollector

class LatestGoalForDateFlowCollector<T>(
    private val downstream: FlowCollector<StepGoal?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value is forwarded as null rather than mapped.
        downstream.emit((value as PersistedStepGoal?)?.toStepGoal())
    }
}
