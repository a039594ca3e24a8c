/*
 * Wraps the activity-minutes goal repository so that saving a goal and obtaining the latest-goal
 * flow run one at a time, serialized through one mutex shared by both methods.
 */
package com.galvemex.mobileapps.application.daoservice.activityminutes

import com.galvemex.mobileapps.application.repositories.local.ActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ActivityMinutesPersistentServiceImpl(
    private val activityMinutesGoalsRepository: ActivityMinutesGoalsRepository,
) : ActivityMinutesPersistentService {

    /**
     * Not reentrant, so neither method may be called from code already holding this lock.
     */
    private val mutex = Mutex()

    override suspend fun setGoalForActivityMinutes(activityMinutesGoal: ActivityMinutesGoal) =
        mutex.withLock {
            activityMinutesGoalsRepository.saveGoal(activityMinutesGoal)
        }

    /**
     * The lock covers only obtaining the Flow, not collecting it, so emissions happen after the
     * lock is released.
     */
    override suspend fun getLatestGoalForActivityMinutes(): Flow<ActivityMinutesGoal?> =
        mutex.withLock {
            activityMinutesGoalsRepository.getLatestGoalFlow()
        }
}
