package com.galvemex.mobileapps.patientinsights.facade

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * insightsState and showInsightsDot are StateFlows so callers can read a current value without
 * collecting. The per-feature states are plain Flows and must be collected or read with first().
 */
interface Insights {
    /**
     * Enum describing state of Insights feature.
     */
    enum class FeatureState {
        /**
         * Insights feature does not exist
         */
        NonExistent,

        /**
         * Insights feature exists but cannot be used now
         */
        Unavailable,

        /**
         * Insights feature exists but is turned off
         */
        Available,

        /**
         * Insights feature exists and is turned on
         */
        Enabled
    }

    /**
     * Enum describing failure of Insights activation.
     */
    enum class InsightsActivationError {
        /**
         * Insights module is currently unavailable.
         */
        Unavailable,

        /**
         * Other error occurred.
         */
        Other
    }

    /**
     * Insights activation error.
     *
     * @param error type of error
     */
    class InsightsActivationException(
        val error: InsightsActivationError
    ) : Exception("Failed to activate Insights: $error")

    /**
     * Enum describing Insights features
     */
    enum class InsightsFeature {
        /**
         * featureState maps each value to its own state flow. DemoInsights lists enabled features
         * by walking entries, so its result follows this declaration order.
         */
        Ratings,
        Coach,
        SuccessCheck
    }

    /**
     * Provides information about Insights state.
     */
    val insightsState: StateFlow<FeatureState?>

    /**
     * Emits `true` if deactivating Insights is available
     */
    val deactivateInsightsAvailable: Flow<Boolean>

    /**
     * Shows a dot on Insights button.
     */
    val showInsightsDot: StateFlow<Boolean>

    /**
     * Access secret of enabled Insights.
     */
    val clientSecret: Flow<String?>

    /**
     * State of the Ratings module
     */
    val ratingsState: Flow<FeatureState>

    /**
     * State of the Coach module
     */
    val coachState: Flow<FeatureState>

    /**
     * State of the SuccessCheck module
     */
    val successCheckState: Flow<FeatureState>

    /**
     * Returns a flow describing the state of the specified Insights feature.
     *
     * @param feature requested feature
     * @return state of the feature
     */
    fun featureState(feature: InsightsFeature): Flow<FeatureState> {
        // The when is exhaustive over InsightsFeature, so adding a value fails compilation until
        // it is mapped here. A new feature therefore also needs its own state property on this
        // interface.
        return when (feature) {
            InsightsFeature.Ratings -> ratingsState
            InsightsFeature.Coach -> coachState
            InsightsFeature.SuccessCheck -> successCheckState
        }
    }

    /**
     * Activates Insights module.
     */
    @Throws(InsightsActivationException::class)
    suspend fun activateInsights()

    /**
     * Deactivates Insights module completely.
     */
    suspend fun deactivateInsights()

    /**
     * Hides a dot on Insights button.
     */
    fun clearInsightsDot()

    /**
     * Checks which Insights features are enabled
     */
    suspend fun checkEnabledInsightsFeatures(): List<InsightsFeature>

    /**
     * Set Enabled or Available state of the specified Insights feature.
     *
     * @param feature requested feature
     * @param enabled `true` changes state from `Available` to `Enabled`; `false` changes state from `Enabled` to `Available`.
     */
    suspend fun setInsightsFeatureEnabled(feature: InsightsFeature, enabled: Boolean)
}
