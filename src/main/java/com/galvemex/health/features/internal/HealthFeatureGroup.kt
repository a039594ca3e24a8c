/*
 * Sorts HealthFeature values into four groups, and allGroupFeatures lists every feature a group
 * covers; the four sets hold all fourteen HealthFeature values, each in exactly one group.
 */
package com.galvemex.health.features.internal

internal enum class HealthFeatureGroup {
    CHARGING_PERIODS,
    USAGE_PERIODS,
    INTERVAL_LOGGING,
    HR_LOGGING,
    ;

    /**
     * A custom getter, so each read builds a fresh set; the compiler checks only that every group
     * has a set, not that every HealthFeature appears in one.
     */
    internal val allGroupFeatures: Set<HealthFeature>
        get() = when (this) {
            CHARGING_PERIODS ->
                setOf(
                    HealthFeature.CHARGING_PERIODS,
                )

            USAGE_PERIODS ->
                setOf(
                    HealthFeature.USAGE_PERIODS,
                    HealthFeature.USAGE_PERIODS_BOOT_TIME,
                    HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS,
                    HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES,
                )

            INTERVAL_LOGGING ->
                setOf(
                    HealthFeature.INTERVAL_LOGGING,
                    HealthFeature.INTERVAL_LOGGING_STEP_COUNT,
                    HealthFeature.INTERVAL_LOGGING_DISTANCE,
                    HealthFeature.INTERVAL_LOGGING_STREAMING_TIME,
                    HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME,
                    HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
                    HealthFeature.INTERVAL_LOGGING_ENERGY,
                )

            // Temperature logging belongs to this group along with heart rate.
            HR_LOGGING ->
                setOf(
                    HealthFeature.HEART_RATE_LOGGING,
                    HealthFeature.TEMPERATURE_LOGGING,
                )
        }
}
