/*
 * Maps each HealthFeatureLive value to the live-metric ObjectRequirements declared in the features
 * package, using its own live-prefixed requirement values rather than the interval logging ones.
 */
package com.galvemex.health.features.provider.impl

import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.ObjectRequirements
import com.galvemex.health.features.liveUsageTimeObjects
import com.galvemex.health.features.liveEnergyRequiredObjects
import com.galvemex.health.features.liveStepCountRequiredObjects
import com.galvemex.health.features.liveDistanceRequiredObjects
import com.galvemex.health.features.liveHeartRateRequiredObjects
import com.galvemex.health.features.liveActivityTimeRequiredObjects
import com.galvemex.health.features.liveAmbientTimeRequiredObjects
import com.galvemex.health.features.liveStreamingTimeRequiredObjects
import com.galvemex.health.features.provider.RequiredObjectsProvider

/**
 * Provides map between feature and required objects.
 */
internal class LiveRequiredObjectsProvider : RequiredObjectsProvider<HealthFeatureLive> {
    /**
     * With no else branch, this when must cover every HealthFeatureLive value for the code to
     * compile, so a new live metric cannot be added without choosing its requirements here.
     */
    override fun getRequiredObjects(feature: HealthFeatureLive): ObjectRequirements =
        when (feature) {
            HealthFeatureLive.USAGE_TIME -> liveUsageTimeObjects
            HealthFeatureLive.ENERGY -> liveEnergyRequiredObjects
            HealthFeatureLive.STEP_COUNT -> liveStepCountRequiredObjects
            HealthFeatureLive.DISTANCE -> liveDistanceRequiredObjects
            // Heart rate, like the other seven metrics, draws on a live-specific value, not
            // heartRateLoggingObjects.
            HealthFeatureLive.HEART_RATE -> liveHeartRateRequiredObjects
            HealthFeatureLive.ACTIVITY_LEVEL_TIME -> liveActivityTimeRequiredObjects
            HealthFeatureLive.AMBIENT_TIME -> liveAmbientTimeRequiredObjects
            HealthFeatureLive.STREAMING_TIME -> liveStreamingTimeRequiredObjects
        }
}
