/*
 * Maps each logged-feature constant to the metric type of the same name and checks feature sets
 * for a metric.
 */
package com.galvemex.health.features

import com.galvemex.health.MetricType

/** The metrics of which a device keeps logs. */
enum class HealthFeatureLog {
    USAGE_TIME, STEP_COUNT, HEART_RATE, ENERGY, DISTANCE, ACTIVITY_LEVEL_TIME, AMBIENT_TIME, STREAMING_TIME;

    /**
     * Throws IllegalArgumentException if MetricType has no constant of this name.
     */
    fun toMetricType(): MetricType = MetricType.valueOf(name)

    companion object {
        // Builds a new set on each access.
        val asSet: Set<HealthFeatureLog>
            get() = entries.toSet()
    }
}

internal fun Set<HealthFeatureLog>.containsLogFeature(type: MetricType): Boolean = any { it.toMetricType() == type }

internal fun Set<HealthFeatureLive>.containsLiveFeature(type: MetricType): Boolean = any { it.toMetricType() == type }
