/*
 * Fixed-answer Insights implementation whose feature states are set once, at construction, from
 * the InsightsConfig flags: a shown flag gives Enabled and a hidden one gives NonExistent. The
 * states never change afterwards. Activation, deactivation, dot clearing and feature toggling do
 * nothing, so this implementation never throws InsightsActivationException.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl

import com.galvemex.mobileapps.patientinsights.InsightsConfig
import com.galvemex.mobileapps.patientinsights.facade.Insights
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

@Singleton
class DemoInsights @Inject constructor(
    insightsConfig: InsightsConfig
) : Insights {
    override val insightsState = insightsConfig.showInsights.enabledIfShown()

    override val deactivateInsightsAvailable = flowOf(false)

    override val showInsightsDot = MutableStateFlow(false).asStateFlow()

    override val clientSecret = flowOf(null)

    override val ratingsState = insightsConfig.showRatings.enabledIfShown()

    override val coachState = insightsConfig.showCoach.enabledIfShown()

    override val successCheckState = insightsConfig.showSuccessCheck.enabledIfShown()

    override suspend fun activateInsights() {}

    override suspend fun deactivateInsights() {}

    override fun clearInsightsDot() {}

    /**
     * Reads each feature's current value through the interface's featureState mapping. For
     * example, with ratings and success check shown but coach hidden, the result is [Ratings,
     * SuccessCheck].
     */
    override suspend fun checkEnabledInsightsFeatures() =
        Insights.InsightsFeature.entries.filter { featureState(it).first() == Insights.FeatureState.Enabled }

    override suspend fun setInsightsFeatureEnabled(feature: Insights.InsightsFeature, enabled: Boolean) {}

    private fun Boolean.enabledIfShown() =
        MutableStateFlow(if (this) Insights.FeatureState.Enabled else Insights.FeatureState.NonExistent).asStateFlow()
}
