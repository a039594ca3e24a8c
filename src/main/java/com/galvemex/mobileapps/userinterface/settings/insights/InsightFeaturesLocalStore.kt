package com.galvemex.mobileapps.userinterface.settings.insights

import com.galvemex.mobileapps.patientinsights.PatientInsightsFeature
import com.galvemex.mobileapps.patientinsights.PatientInsightsFeatureParser
import com.galvemex.mobileapps.platformabstraction.KeyValueStore

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class InsightFeaturesLocalStore @Inject constructor(
    private val keyValueStore: KeyValueStore,
) {

    /**
     * Each flow is seeded from keyValueStore at construction; null means the feature was never
     * stored.
     */
    private val _isCoachEnabled: MutableStateFlow<Boolean?> =
        MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.COACH_IS_ENABLED))
    val isCoachEnabled: StateFlow<Boolean?> = _isCoachEnabled

    private val _isRatingsEnabled: MutableStateFlow<Boolean?> =
        MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.PATIENT_RATINGS_IS_ENABLED))
    val isRatingsEnabled: StateFlow<Boolean?> = _isRatingsEnabled

    private val _isSuccessCheckEnabled: MutableStateFlow<Boolean?> =
        MutableStateFlow(getIsFeatureEnabled(PatientInsightsFeature.SUCCESS_CHECK_IS_ENABLED))
    val isSuccessCheckEnabled: StateFlow<Boolean?> = _isSuccessCheckEnabled

    /**
     * Stores if feature is enabled to keyValueStore and updates corresponding StateFlow.
     * @param feature specifies type of [PatientInsightsFeature] that has to be stored to [keyValueStore].
     * @param status specifies if [feature] is enabled or not.
     */
    fun storeCoachFeatureStatus(feature: PatientInsightsFeature, status: Boolean) {
        // The parser's string form of the feature is the storage key, shared with
        // getIsFeatureEnabled and removeCachedInsightFeatures.
        val strFeature: String = PatientInsightsFeatureParser.toString(feature)
        keyValueStore.storeBool(strFeature, status)

        // Exhaustive when over the enum, so a new PatientInsightsFeature value will not compile
        // here until it is mapped to a flow.
        val stateFlow: MutableStateFlow<Boolean?> = when (feature) {
            PatientInsightsFeature.COACH_IS_ENABLED -> _isCoachEnabled
            PatientInsightsFeature.PATIENT_RATINGS_IS_ENABLED -> _isRatingsEnabled
            PatientInsightsFeature.SUCCESS_CHECK_IS_ENABLED -> _isSuccessCheckEnabled
        }
        stateFlow.value = status
    }

    /**
     * Remove all feature entries from local store.
     */
    fun removeCachedInsightFeatures() {
        // Clears persisted keys only; the StateFlows keep their current values until the next
        // store call or a new instance.
        PatientInsightsFeature.entries.forEach {
            keyValueStore.removeKey(PatientInsightsFeatureParser.toString(it))
        }
    }

    /**
     * Gets if enumKey is enabled from keyValueStore.
     * @param enumKey specifies type of [PatientInsightsFeature].
     * @returns if enumKey is not found returns null otherwise returns if enumKey is enabled or not.
     */
    private fun getIsFeatureEnabled(enumKey: PatientInsightsFeature): Boolean? {
        val strFeature: String = PatientInsightsFeatureParser.toString(enumKey)

        // hasKey separates a feature never stored (null) from one stored as false.
        return if (keyValueStore.hasKey(strFeature)) keyValueStore.retrieveBool(strFeature, false)
        else null
    }
}
