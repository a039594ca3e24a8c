/*
 * An optional activity-minutes target; its date defaults to creation time.
 */
package com.galvemex.mobileapps.application.repositories.local.models

import java.util.Date

data class ActivityMinutesGoal(
    val activityMinutesGoal: Long? = null,
    val date: Date = Date()
)
