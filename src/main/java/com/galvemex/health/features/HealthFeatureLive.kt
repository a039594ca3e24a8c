/*
 * Lists the metrics shown live and maps each one to the MetricType of the same name.
 */
package com.galvemex.health.features

import com.galvemex.health.MetricType

enum class HealthFeatureLive {
    USAGE_TIME, STEP_COUNT, HEART_RATE, ENERGY, DISTANCE, ACTIVITY_LEVEL_TIME, AMBIENT_TIME, STREAMING_TIME;

    fun toMetricType(): MetricType {
        // There is no else branch, so adding a constant fails to compile until it is mapped here.
        return when (this) {
            USAGE_TIME -> MetricType.USAGE_TIME
            STEP_COUNT -> MetricType.STEP_COUNT
            HEART_RATE -> MetricType.HEART_RATE
            ENERGY -> MetricType.ENERGY
            DISTANCE -> MetricType.DISTANCE
            ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
            AMBIENT_TIME -> MetricType.AMBIENT_TIME
            STREAMING_TIME -> MetricType.STREAMING_TIME
        }
    }

    companion object {
        /**
         * Builds a new set from entries on each access.
         */
        val asSet: Set<HealthFeatureLive>
            get() = entries
                .toSet()
    }
}
