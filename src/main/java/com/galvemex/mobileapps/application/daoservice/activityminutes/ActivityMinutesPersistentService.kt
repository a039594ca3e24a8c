package com.galvemex.mobileapps.application.daoservice.activityminutes

import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import kotlinx.coroutines.flow.Flow

/**
 * The user's daily activity-minutes goal, kept on the phone.
 */
interface ActivityMinutesPersistentService {
    suspend fun setGoalForActivityMinutes(activityMinutesGoal: ActivityMinutesGoal)

    suspend fun getLatestGoalForActivityMinutes(): Flow<ActivityMinutesGoal?>
}
