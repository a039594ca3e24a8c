/*
 * Maps each HealthFeature to the ObjectRequirements value declared for it in the features package,
 * with one branch per enum value and no state of its own.
 */
package com.galvemex.health.features.provider.impl

import com.galvemex.health.features.ObjectRequirements
import com.galvemex.health.features.chargingPeriodObjects
import com.galvemex.health.features.usagePeriodsBasicObjects
import com.galvemex.health.features.usagePeriodsBootTimeObjects
import com.galvemex.health.features.usagePeriodsDoubleTapStats
import com.galvemex.health.features.usagePeriodsExerciseMinutes
import com.galvemex.health.features.basicIntervalLoggingObjects
import com.galvemex.health.features.intervalLoggingStepCountObjects
import com.galvemex.health.features.intervalLoggingDistanceObjects
import com.galvemex.health.features.intervalLoggingStreamingTimeObjects
import com.galvemex.health.features.intervalLoggingAmbientTimeObjects
import com.galvemex.health.features.intervalLoggingActivityTimeObjects
import com.galvemex.health.features.intervalLoggingEnergyObjects
import com.galvemex.health.features.heartRateLoggingObjects
import com.galvemex.health.features.temperatureLoggingObjects
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.provider.RequiredObjectsProvider

/**
 * Provides map between feature and required objects.
 */
internal class FeaturesRequiredObjectsProvider : RequiredObjectsProvider<HealthFeature> {
    /**
     * The when has no else branch, so the compiler demands a branch for every HealthFeature:
     * adding an enum value breaks the build until it gets its requirements here, rather than
     * failing at runtime the way toMetricType does for unmapped values.
     */
    override fun getRequiredObjects(feature: HealthFeature): ObjectRequirements =
        when (feature) {
            HealthFeature.CHARGING_PERIODS -> chargingPeriodObjects
            // USAGE_PERIODS gets only the basic usage-period objects; its boot time, double tap
            // and exercise minute variants are separate features with their own requirement
            // values.
            HealthFeature.USAGE_PERIODS -> usagePeriodsBasicObjects
            HealthFeature.USAGE_PERIODS_BOOT_TIME -> usagePeriodsBootTimeObjects
            HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS -> usagePeriodsDoubleTapStats
            HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES -> usagePeriodsExerciseMinutes
            // Likewise INTERVAL_LOGGING maps to the basic set, while each per-metric interval
            // feature below returns its own value; LogRequiredObjectsProvider reuses those same
            // per-metric values, so changing one affects both providers.
            HealthFeature.INTERVAL_LOGGING -> basicIntervalLoggingObjects
            HealthFeature.INTERVAL_LOGGING_STEP_COUNT -> intervalLoggingStepCountObjects
            HealthFeature.INTERVAL_LOGGING_DISTANCE -> intervalLoggingDistanceObjects
            HealthFeature.INTERVAL_LOGGING_STREAMING_TIME -> intervalLoggingStreamingTimeObjects
            HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME -> intervalLoggingAmbientTimeObjects
            HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME -> intervalLoggingActivityTimeObjects
            HealthFeature.INTERVAL_LOGGING_ENERGY -> intervalLoggingEnergyObjects
            HealthFeature.HEART_RATE_LOGGING -> heartRateLoggingObjects
            HealthFeature.TEMPERATURE_LOGGING -> temperatureLoggingObjects
        }
}
