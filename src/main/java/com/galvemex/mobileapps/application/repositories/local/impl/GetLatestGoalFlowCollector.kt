package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal

import kotlinx.coroutines.flow.FlowCollector

// Maps the latest persisted goal to its domain model, forwarding null when there is none
class GetLatestGoalFlowCollector(
    private val unsafeFlow: FlowCollector<ActivityMinutesGoal?>
) : FlowCollector<PersistedActivityMinutesGoal?> {

    override suspend fun emit(value: PersistedActivityMinutesGoal?) {
        // The safe call skips mapping when no goal is stored. Every upstream value, including
        // null, produces exactly one downstream emission.
        unsafeFlow.emit(value?.toActivityMinutesGoal())
    }
}
