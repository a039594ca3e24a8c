/*
 * Keeps enabled flags for insight features in a key-value store and mirrors the Coach, Ratings and
 * SuccessCheck flags as state flows for observers. Each flow starts from the stored value at
 * construction, or null when the key was never written, so null means unknown rather than
 * disabled. Writes go through storeInsightsFeatureStatus, which saves the flag first and then
 * updates the matching flow. Clearing removes stored keys only; the flows keep their last values.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.patientinsights.PatientInsightsFeature
import com.galvemex.mobileapps.patientinsights.PatientInsightsFeatureParser
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.platformabstraction.KeyValueStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class InsightFeaturesLocalStore @Inject constructor(private val keyValueStore: KeyValueStore) {

    /**
     * Initial values are read once when the singleton is created; after that only
     * storeInsightsFeatureStatus changes these flows.
     */
    private val _isCoachEnabled = MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.COACH_IS_ENABLED))
    val isCoachEnabled: StateFlow<Boolean?> = _isCoachEnabled

    private val _isRatingsEnabled = MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.PATIENT_RATINGS_IS_ENABLED))
    val isRatingsEnabled: StateFlow<Boolean?> = _isRatingsEnabled

    private val _isSuccessCheckEnabled = MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.SUCCESS_CHECK_IS_ENABLED))
    val isSuccessCheckEnabled: StateFlow<Boolean?> = _isSuccessCheckEnabled

    fun storeInsightsFeatureStatus(
        feature: Insights.InsightsFeature,
        status: Boolean
    ) {
        // Maps the facade feature to the PatientInsightsFeature whose string form is the storage
        // key.
        val patientInsightsFeature = when (feature) {
            Insights.InsightsFeature.Ratings -> PatientInsightsFeature.PATIENT_RATINGS_IS_ENABLED
            Insights.InsightsFeature.Coach -> PatientInsightsFeature.COACH_IS_ENABLED
            Insights.InsightsFeature.SuccessCheck -> PatientInsightsFeature.SUCCESS_CHECK_IS_ENABLED
        }
        keyValueStore.storeBool(
            PatientInsightsFeatureParser.toString(patientInsightsFeature),
            status
        )
        // The flow is updated after the write, so a collector reacting to it finds the same value
        // in storage.
        when (feature) {
            Insights.InsightsFeature.Ratings -> _isRatingsEnabled.value = status
            Insights.InsightsFeature.Coach -> _isCoachEnabled.value = status
            Insights.InsightsFeature.SuccessCheck -> _isSuccessCheckEnabled.value = status
        }
    }

    /**
     * Removes the key of every PatientInsightsFeature entry but leaves the three flows unchanged,
     * so readers of the flows still see the old values.
     */
    fun removeCachedInsightFeatures() {
        PatientInsightsFeature.entries.forEach { feature ->
            keyValueStore.removeKey(PatientInsightsFeatureParser.toString(feature))
        }
    }

    private fun getIsFeatureEnabled(enumKey: PatientInsightsFeature): Boolean? {
        val key = PatientInsightsFeatureParser.toString(enumKey)
        // Checked first because retrieveBool is given false as its default, which would hide the
        // case where the key is absent.
        return if (keyValueStore.hasKey(key)) {
            keyValueStore.retrieveBool(key, false)
        } else {
            null
        }
    }
}
