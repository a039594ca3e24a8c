/*
 * Declares the operations for reading and switching patient insights features. Each feature is
 * identified by a code whose JSON name is used on the wire and which maps to a
 * PatientInsightsFeature storage key.
 */
package com.galvemex.mobileapps.userinterface.common.patient

import com.galvemex.mobileapps.patientinsights.PatientInsightsFeature
import com.squareup.moshi.Json

interface PatientInsightsService {
    enum class InsightsFeatureCode(val storageKey: PatientInsightsFeature) {
        @Json(name = "ratings")
        Ratings(PatientInsightsFeature.PATIENT_RATINGS_IS_ENABLED),
        @Json(name = "coach")
        Coach(PatientInsightsFeature.COACH_IS_ENABLED),
        @Json(name = "successCheck")
        SuccessCheck(PatientInsightsFeature.SUCCESS_CHECK_IS_ENABLED),
    }

    suspend fun getEnabledInsightsFeatures(): List<InsightsFeatureCode>

    suspend fun setInsightsFeatureEnabled(feature: InsightsFeatureCode, enabled: Boolean)
}
