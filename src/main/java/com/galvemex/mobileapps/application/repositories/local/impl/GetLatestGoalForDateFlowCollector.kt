package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal

import kotlinx.coroutines.flow.FlowCollector

// Maps the latest persisted goal for a date to its domain model, forwarding null when there is none
class GetLatestGoalForDateFlowCollector(
    private val unsafeFlow: FlowCollector<ActivityMinutesGoal?>
) : FlowCollector<PersistedActivityMinutesGoal?> {

    override suspend fun emit(value: PersistedActivityMinutesGoal?) {
        // No goal for the date passes through as null without mapping. Downstream receives one
        // emission per upstream emission, in the same order.
        unsafeFlow.emit(value?.toActivityMinutesGoal())
    }
}
