/*
 * Turns each upstream persisted step goal into a domain StepGoal and passes it straight
 * downstream, one emission per value.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toStepGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal
import kotlinx.coroutines.flow.FlowCollector

class LatestGoalFlowCollector<T>(
    private val downstream: FlowCollector<StepGoal?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The safe call forwards null unchanged, so "no goal" reaches the collector as null.
        downstream.emit((value as PersistedStepGoal?)?.toStepGoal())
    }
}
