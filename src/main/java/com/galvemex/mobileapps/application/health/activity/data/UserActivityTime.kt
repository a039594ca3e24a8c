package com.galvemex.mobileapps.application.health.activity.data

/**
 * Represents the distribution of the user's activity levels during a specified timeframe.
 */
data class UserActivityTime(
    val activityTimeMap: Map<ActivityTimeType, Long>
) {

    /**
     * Represents different types of activity or states the user can have during a given time interval.
     */
    enum class ActivityTimeType {
        /**
         * Every constant needs a matching branch in toActivityTimeTypeMap, which reads one summed
         * field per entry.
         */
        NO_ACTIVITY,
        OFF_BODY_DETECTION,
        LOW,
        MEDIUM,
        HIGH
    }
}
