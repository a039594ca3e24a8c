/*
 * Adapts a collector of domain goal lists so it can accept persisted goal lists; it keeps no
 * state, so every upstream emission yields exactly one downstream emission.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.mapper.toActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal

import kotlinx.coroutines.flow.FlowCollector

// Maps every persisted goal to its domain model before forwarding the list downstream
class GetAllGoalsCollector(
    private val unsafeFlow: FlowCollector<List<ActivityMinutesGoal>>
) : FlowCollector<List<PersistedActivityMinutesGoal>> {

    override suspend fun emit(value: List<PersistedActivityMinutesGoal>) {
        // An empty input list is forwarded as an empty list, and this call suspends until the
        // wrapped collector has handled the mapped list.
        unsafeFlow.emit(value.map { persistedGoal ->
            persistedGoal.toActivityMinutesGoal()
        })
    }
}
