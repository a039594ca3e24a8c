/*
 * Answers suppression only for live features and ignores the device type. Live usage time is
 * allowed and every other live metric is suppressed. The HealthFeature and HealthFeatureLog
 * overloads narrow the return type to Nothing and throw NotImplementedError on any call.
 */
package com.galvemex.health.features

import com.galvemex.health.features.internal.HealthFeature

object NonPhoneEarFeatureSuppressor : FeatureSuppressor {

    override fun isFeatureSuppressed(ignored: String, feature: HealthFeature): Nothing {
        throw NotImplementedError()
    }

    override fun isFeatureSuppressed(ignored: String, feature: HealthFeatureLive): Boolean {
        // Overload resolution picks the private HealthFeatureLive version of isSuppressed from the
        // argument's static type.
        return isSuppressed(feature)
    }

    override fun isFeatureSuppressed(ignored: String, feature: HealthFeatureLog): Nothing {
        throw NotImplementedError()
    }

    /**
     * Allows charging periods, usage periods and boot-time usage periods and suppresses the rest.
     * The when has no else, so each new HealthFeature constant must be placed in one branch.
     */
    private fun isSuppressed(healthFeature: HealthFeature): Boolean {
        return when (healthFeature) {
            HealthFeature.CHARGING_PERIODS,
            HealthFeature.USAGE_PERIODS,
            HealthFeature.USAGE_PERIODS_BOOT_TIME -> false
            HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS,
            HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES,
            HealthFeature.HEART_RATE_LOGGING,
            HealthFeature.INTERVAL_LOGGING,
            HealthFeature.INTERVAL_LOGGING_STEP_COUNT,
            HealthFeature.INTERVAL_LOGGING_ENERGY,
            HealthFeature.INTERVAL_LOGGING_DISTANCE,
            HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME,
            HealthFeature.INTERVAL_LOGGING_STREAMING_TIME,
            HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            HealthFeature.TEMPERATURE_LOGGING -> true
        }
    }

    private fun isSuppressed(healthFeature: HealthFeatureLive): Boolean {
        return when (healthFeature) {
            HealthFeatureLive.USAGE_TIME -> false
            HealthFeatureLive.STEP_COUNT,
            HealthFeatureLive.HEART_RATE,
            HealthFeatureLive.ENERGY,
            HealthFeatureLive.DISTANCE,
            HealthFeatureLive.ACTIVITY_LEVEL_TIME,
            HealthFeatureLive.AMBIENT_TIME,
            HealthFeatureLive.STREAMING_TIME -> true
        }
    }
}
