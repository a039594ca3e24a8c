/*
 * Lists the five metrics offered as statistics, and asSet builds a new set of them on each access.
 */
package com.galvemex.health.features

enum class HealthFeatureStatistics {
    USAGE_TIME, STEP_COUNT, HEART_RATE, ENERGY, DISTANCE;

    companion object {
        val asSet: Set<HealthFeatureStatistics>
            get() = entries
                .toSet()
    }
}
