/*
 * Decides whether a health feature is suppressed for a device type string. A feature is suppressed
 * if the injected config suppresses it, or if the device type has an entry in the fixed table
 * below that lists the feature. Live and log features go to the config unchanged but are
 * translated to a HealthFeature before the table lookup. The table is immutable companion state
 * shared by every instance.
 */
package com.galvemex.health.features

import com.galvemex.health.features.internal.HealthFeature

class DeviceFeatureSuppressor @JvmOverloads constructor(
    private val configs: HealthComponentConfig = HealthComponentConfig
) : FeatureSuppressor {

    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeature): Boolean {
        // The config is asked first, and the device table is read only when the config does not
        // suppress the feature.
        return configs.isFeatureSuppressed(feature) || suppressedMetricsContains(deviceType, feature)
    }

    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLive): Boolean {
        // Example: for "068-6437" and STEP_COUNT with the config allowing it, STEP_COUNT maps to
        // INTERVAL_LOGGING_STEP_COUNT, which the matched set contains, so the result is true.
        return configs.isFeatureSuppressed(feature) || suppressedMetricsContains(
            deviceType,
            feature.healthFeature
        )
    }

    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLog): Boolean {
        return configs.isFeatureSuppressed(feature) || suppressedMetricsContains(
            deviceType,
            feature.healthFeature
        )
    }

    private fun suppressedMetricsContains(deviceType: String, feature: HealthFeature): Boolean {
        // Device types are matched exactly, and a type missing from the table yields null and so
        // false.
        return deviceTypeSuppressedFeaturesMap[deviceType]?.contains(feature) ?: false
    }

    /**
     * The when has no else, so a new live constant will not compile until it is mapped. USAGE_TIME
     * maps to USAGE_PERIODS, which neither table lists, so the table never suppresses it.
     */
    private val HealthFeatureLive.healthFeature: HealthFeature
        get() = when (this) {
            HealthFeatureLive.USAGE_TIME -> HealthFeature.USAGE_PERIODS
            HealthFeatureLive.STEP_COUNT -> HealthFeature.INTERVAL_LOGGING_STEP_COUNT
            HealthFeatureLive.HEART_RATE -> HealthFeature.HEART_RATE_LOGGING
            HealthFeatureLive.ENERGY -> HealthFeature.INTERVAL_LOGGING_ENERGY
            HealthFeatureLive.DISTANCE -> HealthFeature.INTERVAL_LOGGING_DISTANCE
            HealthFeatureLive.AMBIENT_TIME -> HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME
            HealthFeatureLive.STREAMING_TIME -> HealthFeature.INTERVAL_LOGGING_STREAMING_TIME
            HealthFeatureLive.ACTIVITY_LEVEL_TIME -> HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME
        }

    /**
     * Mirrors the live mapping constant for constant, so a live metric and its log counterpart get
     * the same table answer.
     */
    private val HealthFeatureLog.healthFeature: HealthFeature
        get() = when (this) {
            HealthFeatureLog.USAGE_TIME -> HealthFeature.USAGE_PERIODS
            HealthFeatureLog.STEP_COUNT -> HealthFeature.INTERVAL_LOGGING_STEP_COUNT
            HealthFeatureLog.HEART_RATE -> HealthFeature.HEART_RATE_LOGGING
            HealthFeatureLog.ENERGY -> HealthFeature.INTERVAL_LOGGING_ENERGY
            HealthFeatureLog.DISTANCE -> HealthFeature.INTERVAL_LOGGING_DISTANCE
            HealthFeatureLog.AMBIENT_TIME -> HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME
            HealthFeatureLog.STREAMING_TIME -> HealthFeature.INTERVAL_LOGGING_STREAMING_TIME
            HealthFeatureLog.ACTIVITY_LEVEL_TIME -> HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME
        }

    companion object {
        /**
         * Holds the same seven features as uniAmyIteSuppressedFeatures, and each set is shared by
         * several device types in the map.
         */
        private val princeIte23SuppressedFeatures: Set<HealthFeature> = setOf(
            HealthFeature.HEART_RATE_LOGGING,
            HealthFeature.INTERVAL_LOGGING_STEP_COUNT,
            HealthFeature.INTERVAL_LOGGING_DISTANCE,
            HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            HealthFeature.INTERVAL_LOGGING_ENERGY,
            HealthFeature.TEMPERATURE_LOGGING,
            HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES
        )
        private val uniAmyIteSuppressedFeatures: Set<HealthFeature> = setOf(
            HealthFeature.HEART_RATE_LOGGING,
            HealthFeature.INTERVAL_LOGGING_STEP_COUNT,
            HealthFeature.INTERVAL_LOGGING_DISTANCE,
            HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            HealthFeature.INTERVAL_LOGGING_ENERGY,
            HealthFeature.TEMPERATURE_LOGGING,
            HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES
        )
        // Device types mapped to the features they cannot provide
        private val deviceTypeSuppressedFeaturesMap = mapOf(
            "068-1500" to princeIte23SuppressedFeatures,
            "068-1501" to princeIte23SuppressedFeatures,
            "068-1502" to princeIte23SuppressedFeatures,
            "068-1503" to princeIte23SuppressedFeatures,
            "068-6435" to uniAmyIteSuppressedFeatures,
            "068-6436" to uniAmyIteSuppressedFeatures,
            "068-6437" to uniAmyIteSuppressedFeatures,
            "068-6438" to uniAmyIteSuppressedFeatures,
            "068-6439" to uniAmyIteSuppressedFeatures
        )
    }
}
