/*
 * When constructed, asks the service for the enabled insight features, but only if insights are
 * activated and the local store lacks a value for coach, ratings or success check. Missing values
 * are read at once from the store's flows, while activation is awaited in a coroutine on the
 * provided scope.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.common.patient.PatientInsightsService
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * InsightFeaturesHelper requests the enabled insight features once insights are activated,
 * if any of them has no value in InsightFeaturesLocalStore yet.
 */
@Singleton
internal class InsightFeaturesHelper @Inject constructor(
    private val insightFeaturesLocalStore: InsightFeaturesLocalStore,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val patientInsightsService: PatientInsightsService,
    private val insightsStatusChecker: InsightsStatusChecker
) {

    init {
        queryInsightFeatures()
    }

    private fun queryInsightFeatures() {
        // Captured before launching, so a value stored while activation is awaited does not stop
        // the request.
        val anyFeatureMissing = insightFeaturesLocalStore.isCoachEnabled.value == null ||
                insightFeaturesLocalStore.isRatingsEnabled.value == null ||
                insightFeaturesLocalStore.isSuccessCheckEnabled.value == null

        coroutineScopeProvider.getCoroutineScope().launch {
            // Skips null emissions and suspends until the first known activation state; false ends
            // the coroutine with no request.
            val insightsAreActivated =
                insightsStatusChecker.isInsightsActivated.filterNotNull().first()

            if (insightsAreActivated && anyFeatureMissing) {
                patientInsightsService.getEnabledInsightsFeatures()
            }
        }
    }
}
