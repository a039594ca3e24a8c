package com.galvemex.mobileapps.application.health.activity.mapper

import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobilesdk.services.health.ActivityLevelTime

/**
 * Adds values of two ActivityLevelTime objects element-wise.
 *
 * @param toAdd The ActivityLevelTime object to add to the current object.
 * @return A new ActivityLevelTime object with the sum of the values of the input ActivityLevelTime objects.
 */
operator fun ActivityLevelTime.plus(toAdd: ActivityLevelTime): ActivityLevelTime {
    // Any field not named here keeps the receiver's value rather than being summed.
    return copy(
        noActivity = this.noActivity + toAdd.noActivity,
        lowActivity = this.lowActivity + toAdd.lowActivity,
        mediumActivity = this.mediumActivity + toAdd.mediumActivity,
        highActivity = this.highActivity + toAdd.highActivity,
        offBodyDetection = this.offBodyDetection + toAdd.offBodyDetection,
        recumbentPosition = this.recumbentPosition + toAdd.recumbentPosition,
        uprightPosition = this.uprightPosition + toAdd.uprightPosition
    )
}
/**
 * Converts a list of `ActivityLevelTime` objects to a map of `ActivityTimeType` with their corresponding total durations.
 *
 * This function takes a list of `ActivityLevelTime` and aggregates the total duration for each activity type (`ActivityTimeType`),
 * returning a map of type `Map<ActivityTimeType, Long>`, where the `ActivityTimeType` serves as the key and the total duration
 * for that activity type as the value.
 *
 * @return A map where the keys are `ActivityTimeType` values representing various activity types
 *         (e.g., NO_ACTIVITY, LOW, MEDIUM) and the values are the total duration spent in each activity type.
 *         Returns an empty map if the list is empty.
 */
fun List<ActivityLevelTime>.toActivityTimeTypeMap(): Map<UserActivityTime.ActivityTimeType, Long> {
    // reduce throws on an empty list, so empty input gives an empty map, not zeros.
    if (this.isEmpty()) return mapOf()

    // Totals accumulate pairwise. For example, lowActivity values of 30 and 45 give 75.
    val time = this.reduce { acc, next ->
        acc + next
    }

    // The result has exactly one key per ActivityTimeType. recumbentPosition and uprightPosition
    // are summed above but have no key, so they are dropped.
    return UserActivityTime.ActivityTimeType.entries.associateWith {
        // This when is an expression, so adding an ActivityTimeType without a branch fails to
        // compile.
        when (it) {
            UserActivityTime.ActivityTimeType.NO_ACTIVITY -> time.noActivity
            UserActivityTime.ActivityTimeType.OFF_BODY_DETECTION -> time.offBodyDetection
            UserActivityTime.ActivityTimeType.LOW -> time.lowActivity
            UserActivityTime.ActivityTimeType.MEDIUM -> time.mediumActivity
            UserActivityTime.ActivityTimeType.HIGH -> time.highActivity
        }.toLong()
    }
}
