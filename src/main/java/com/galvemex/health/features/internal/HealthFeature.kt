package com.galvemex.health.features.internal

import com.galvemex.health.MetricType

/**
 * Each entry names one capability a paired device may report; the grouping of entries into
 * families is kept in HealthFeatureGroup.
 */
enum class HealthFeature {
    /**
     * Determine whether a paired device supports logging of charging periods.
     */
    CHARGING_PERIODS,

    /**
     * Determine whether a paired device supports logging of usage periods in general.
     */
    USAGE_PERIODS,

    /**
     * Determine whether a paired device supports logging of usage boot time.
     */
    USAGE_PERIODS_BOOT_TIME,

    /**
     * Determine whether a paired device supports logging of usage double tap statistics.
     */
    USAGE_PERIODS_DOUBLE_TAP_STATS,

    /**
     * Determine whether a paired device supports logging of exercise minutes.
     */
    USAGE_PERIODS_EXERCISE_MINUTES,

    /**
     * Determine whether a paired device supports logging of interval metrics in general.
     */
    INTERVAL_LOGGING,

    /**
     * Determine whether a paired device supports logging of daily step count metric.
     */
    INTERVAL_LOGGING_STEP_COUNT,

    /**
     * Determine whether a paired device supports logging of daily distance metric.
     */
    INTERVAL_LOGGING_DISTANCE,

    /**
     * Determine whether a paired device supports logging of daily streaming time metric.
     */
    INTERVAL_LOGGING_STREAMING_TIME,

    /**
     * Determine whether a paired device supports logging of daily ambient time metric.
     */
    INTERVAL_LOGGING_AMBIENT_TIME,

    /**
     * Determine whether a paired device supports logging of daily activity level time metric.
     */
    INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,

    /**
     * Determine whether a paired device supports logging of daily energy metric.
     */
    INTERVAL_LOGGING_ENERGY,

    /**
     * Determine whether a paired device supports logging of heart rate reports.
     */
    HEART_RATE_LOGGING,

    /**
     * Determine whether a paired device supports logging of temperature reports.
     */
    TEMPERATURE_LOGGING,
    ;

    /**
     * Only eight entries have a metric. CHARGING_PERIODS, INTERVAL_LOGGING, TEMPERATURE_LOGGING,
     * and the boot time, double tap and exercise minute entries throw IllegalStateException, so
     * filter before calling.
     */
    fun toMetricType(): MetricType =
        when (this) {
            HEART_RATE_LOGGING -> MetricType.HEART_RATE
            INTERVAL_LOGGING_STEP_COUNT -> MetricType.STEP_COUNT
            INTERVAL_LOGGING_DISTANCE -> MetricType.DISTANCE
            INTERVAL_LOGGING_STREAMING_TIME -> MetricType.STREAMING_TIME
            INTERVAL_LOGGING_AMBIENT_TIME -> MetricType.AMBIENT_TIME
            INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
            INTERVAL_LOGGING_ENERGY -> MetricType.ENERGY
            // The general USAGE_PERIODS entry maps to USAGE_TIME, while its sub-features have no
            // metric of their own.
            USAGE_PERIODS -> MetricType.USAGE_TIME
            else -> error("HealthFeature $this cannot be converted to MetricType")
        }

    /**
     * serviceFeatures mixes family-level INTERVAL_LOGGING with single sub-features. It leaves out
     * USAGE_PERIODS and HEART_RATE_LOGGING, so membership here is not derived from the groups.
     */
    companion object {
        /**
         * This is a getter, so every read builds a new set of all entries.
         */
        val asSet get() = entries.toSet()

        /**
         * A set of features a service device must support so that Health service will publish supported values.
         */
        val serviceFeatures = setOf(
            CHARGING_PERIODS,
            USAGE_PERIODS_BOOT_TIME,
            INTERVAL_LOGGING,
            USAGE_PERIODS_DOUBLE_TAP_STATS,
            USAGE_PERIODS_EXERCISE_MINUTES,
            TEMPERATURE_LOGGING,
        )
    }
}
