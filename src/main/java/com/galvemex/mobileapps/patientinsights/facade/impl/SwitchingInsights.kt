/*
 * Insights implementation that forwards to whichever service switchingService currently holds.
 * Properties are built once, at construction, by handing switchingService a lambda that names the
 * matching Insights member. Every method reads currentService afresh on each call, so a call goes
 * to the service selected at that moment, and a running suspend call keeps the service it started
 * with.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl

import com.galvemex.mobileapps.application.services.SwitchingService
import com.galvemex.mobileapps.patientinsights.facade.Insights
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SwitchingInsights @Inject constructor(
    private val switchingService: SwitchingService<Insights>
) : Insights {
    override val insightsState = switchingService.switchingStateFlow { insightsState }

    override val deactivateInsightsAvailable = switchingService.switchingFlow { deactivateInsightsAvailable }

    override val showInsightsDot = switchingService.switchingStateFlow { showInsightsDot }

    override val clientSecret = switchingService.switchingFlow { clientSecret }

    override val ratingsState = switchingService.switchingFlow { ratingsState }

    override val coachState = switchingService.switchingFlow { coachState }

    override val successCheckState = switchingService.switchingFlow { successCheckState }

    /**
     * This is a getter rather than a stored field, so no cached reference can go stale after the
     * current service changes.
     */
    private val currentService get() = switchingService.currentService.value

    @Throws(Insights.InsightsActivationException::class)
    override suspend fun activateInsights() {
        currentService.activateInsights()
    }

    override suspend fun deactivateInsights() = currentService.deactivateInsights()

    override fun clearInsightsDot() {
        currentService.clearInsightsDot()
    }

    override suspend fun checkEnabledInsightsFeatures() = currentService.checkEnabledInsightsFeatures()

    override suspend fun setInsightsFeatureEnabled(feature: Insights.InsightsFeature, enabled: Boolean) =
        currentService.setInsightsFeatureEnabled(feature, enabled)
}
