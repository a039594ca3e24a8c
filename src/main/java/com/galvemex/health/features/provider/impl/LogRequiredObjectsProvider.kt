/*
 * Maps each HealthFeatureLog value to an ObjectRequirements value by reusing the ones defined for
 * logged HealthFeature entries, so a log metric shares its requirements with the matching interval
 * logging or heart rate feature.
 */
package com.galvemex.health.features.provider.impl

import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.features.ObjectRequirements
import com.galvemex.health.features.chargingPeriodObjects
import com.galvemex.health.features.intervalLoggingStepCountObjects
import com.galvemex.health.features.intervalLoggingDistanceObjects
import com.galvemex.health.features.intervalLoggingStreamingTimeObjects
import com.galvemex.health.features.intervalLoggingAmbientTimeObjects
import com.galvemex.health.features.intervalLoggingActivityTimeObjects
import com.galvemex.health.features.intervalLoggingEnergyObjects
import com.galvemex.health.features.heartRateLoggingObjects
import com.galvemex.health.features.provider.RequiredObjectsProvider

/**
 * Provides map between feature and required objects.
 */
internal class LogRequiredObjectsProvider : RequiredObjectsProvider<HealthFeatureLog> {
    /**
     * The when has no else branch, so each HealthFeatureLog value must be mapped here for the
     * build to succeed; any edit to a shared requirement value also changes what
     * FeaturesRequiredObjectsProvider returns.
     */
    override fun getRequiredObjects(feature: HealthFeatureLog): ObjectRequirements =
        when (feature) {
            HealthFeatureLog.USAGE_TIME -> chargingPeriodObjects
            HealthFeatureLog.STEP_COUNT -> intervalLoggingStepCountObjects
            HealthFeatureLog.DISTANCE -> intervalLoggingDistanceObjects
            HealthFeatureLog.STREAMING_TIME -> intervalLoggingStreamingTimeObjects
            HealthFeatureLog.AMBIENT_TIME -> intervalLoggingAmbientTimeObjects
            HealthFeatureLog.ACTIVITY_LEVEL_TIME -> intervalLoggingActivityTimeObjects
            HealthFeatureLog.ENERGY -> intervalLoggingEnergyObjects
            HealthFeatureLog.HEART_RATE -> heartRateLoggingObjects
        }
}
