/*
 * Reads and switches patient insights features over the network and mirrors each result in
 * InsightFeaturesLocalStore. Reading decodes the GET response leniently, stores each recognized
 * feature's state and returns the enabled codes. Writing POSTs to a path built from the code's
 * JSON name and the status, then stores the new state and logs an analytics event.
 */
package com.galvemex.mobileapps.userinterface.common.patient

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import com.galvemex.mobileapps.userinterface.common.utility.parse
import com.galvemex.mobileapps.userinterface.common.utility.WebUtils
import com.galvemex.mobileapps.userinterface.settings.insights.InsightFeaturesLocalStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter

internal class PatientInsightsServiceImpl(
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    private val insightFeaturesLocalStore: InsightFeaturesLocalStore,
    private val analyticsLogger: AnalyticsLogger,
    moshi: Moshi,
    webConfigurator: WebConfigurator
) : PatientInsightsService {
    /**
     * Built from the injected Moshi with fallback adapters for both enums, so a feature entry with
     * an unrecognized code or status still decodes.
     */
    private var patientInsightsMoshi = moshi.newBuilder()
        .nullForUnknownEnum<PatientInsightsService.InsightsFeatureCode>()
        .nullForUnknownEnum<InsightsFeatureStatus>()
        .build()
    private val urlGetFxResponseEndpoint = webConfigurator.fxResponseEndpoint

    private val insightsFeaturesAdapter by lazy {
        // The element type is passed through Types because the List class alone gives Moshi no
        // element type.
        patientInsightsMoshi.adapter<List<InsightsFeatureDTO>>(Types.newParameterizedType(List::class.java, InsightsFeatureDTO::class.java))
    }
    private val insightsFeatureCodeAdapter by lazy {
        patientInsightsMoshi.adapter<PatientInsightsService.InsightsFeatureCode>(PatientInsightsService.InsightsFeatureCode::class.java)
    }

    // Unknown enum values are decoded as null instead of failing
    private inline fun <reified T : Enum<T>> Moshi.Builder.nullForUnknownEnum(): Moshi.Builder =
        add(T::class.java, EnumJsonAdapter.create(T::class.java).withUnknownFallback(null))

    /**
     * For example, the entries coach/Enabled, ratings/Disabled and an unknown code with Enabled
     * store Coach as true and Ratings as false, skip the unknown entry, and return [Coach].
     */
    override suspend fun getEnabledInsightsFeatures(): List<PatientInsightsService.InsightsFeatureCode> = networkOperation {
        apiCallManager
            .makeCallToAPI("$urlGetFxResponseEndpoint/patient/feature", headers = webUtils.getHeaders(), method = "GET")
            .parse(insightsFeaturesAdapter)
            .mapNotNull {
                // Entries with a null code are not stored, and a null or Disabled status is stored
                // as false.
                it.code?.let { code ->
                    insightFeaturesLocalStore.storeCoachFeatureStatus(code.storageKey, it.status == InsightsFeatureStatus.Enabled)
                }
                // A null code, or any status other than Enabled, yields null, which mapNotNull
                // drops.
                it.code.takeIf { _ -> it.status == InsightsFeatureStatus.Enabled }
            }
    }

    override suspend fun setInsightsFeatureEnabled(feature: PatientInsightsService.InsightsFeatureCode, enabled: Boolean) {
        networkOperation {
            apiCallManager
                .makeCallToAPI(setFeatureEnabledUrl(feature, enabled), headers = webUtils.getHeaders(), method = "POST")
        }

        // The local store and analytics are updated after the network call has returned.
        insightFeaturesLocalStore.storeCoachFeatureStatus(feature.storageKey, enabled)

        analyticsLogger.logEvent(
            when (feature) {
                PatientInsightsService.InsightsFeatureCode.Ratings -> Event.enablePatientRatings
                PatientInsightsService.InsightsFeatureCode.Coach -> Event.enableCoachNotifications
                PatientInsightsService.InsightsFeatureCode.SuccessCheck -> Event.enableSuccessCheck
            },
            eventParametersBuilder = analyticsLogger.makeEventBuilder().apply { withBool(Parameter.value, enabled) }
        )
    }

    /**
     * For example, Coach serializes to a quoted coach, which becomes the segment coach, and the
     * status prints its enum name, giving .../patient/feature/coach/Enabled.
     */
    private fun setFeatureEnabledUrl(feature: PatientInsightsService.InsightsFeatureCode, enabled: Boolean): String {
        val status = if (enabled) InsightsFeatureStatus.Enabled else InsightsFeatureStatus.Disabled
        // The JSON form of the code is quoted; the quotes are stripped for the path
        return "$urlGetFxResponseEndpoint/patient/feature/${insightsFeatureCodeAdapter.toJson(feature).filter { it != '\"' }}/$status"
    }

    private data class InsightsFeatureDTO(
        val code: PatientInsightsService.InsightsFeatureCode?,
        val status: InsightsFeatureStatus?
    )

    private enum class InsightsFeatureStatus {
        Enabled,
        Disabled;
    }
}
