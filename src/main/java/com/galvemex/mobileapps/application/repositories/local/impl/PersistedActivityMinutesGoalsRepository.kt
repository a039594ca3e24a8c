/*
 * Saves and reads activity-minutes goals through the Room DAO. saveGoal maps the goal to its
 * stored form and inserts it. getLatestGoalFlow collects the DAO's latest-row flow inside a new
 * flow.
 */
package com.galvemex.mobileapps.application.repositories.local.impl

import com.galvemex.mobileapps.application.repositories.local.ActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.mapper.toPersistedActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.dao.ActivityMinutesGoalDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PersistedActivityMinutesGoalsRepository(
    private val activityMinutesGoalDao: ActivityMinutesGoalDao,
) : ActivityMinutesGoalsRepository {
    override suspend fun saveGoal(goal: ActivityMinutesGoal) {
        // The mapped row has id 0, so each save adds a new row and replaces none.
        activityMinutesGoalDao.insert(goal.toPersistedActivityMinutesGoal())
    }

    override fun getLatestGoalFlow(): Flow<ActivityMinutesGoal?> = flow {
        activityMinutesGoalDao.getLatestGoalFlow().collect(GetLatestGoalFlowCollector(this))
    }
}
