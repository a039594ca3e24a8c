/*
 * Reads which insights features are enabled at the patient feature endpoint, and switches a single
 * feature on or off. Both calls send headers from webUtils through apiCallManager inside
 * networkOperation. A private Moshi copy is built in init from the injected one. It reads unknown
 * feature codes and statuses as null, so the lazy adapters built from it skip unrecognised entries
 * instead of failing. InsightsFeatureCode maps each public feature to its wire name, for decoding
 * the list and for building the POST path.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.application.util.networkOperation
import com.galvemex.mobileapps.application.util.parse
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PatientInsightsApi @Inject constructor(
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    moshi: Moshi,
    webConfigurator: WebConfigurator
) {
    /**
     * Assigned in init rather than where it is declared; the lazy adapters read it only on first
     * use, after construction.
     */
    private var patientInsightsMoshi: Moshi

    private val insightsFeaturesAdapter by lazy {
        patientInsightsMoshi.adapter<List<InsightsFeatureDTO>>(
            Types.newParameterizedType(List::class.java, InsightsFeatureDTO::class.java)
        )
    }

    private val insightsFeatureCodeAdapter by lazy {
        patientInsightsMoshi.adapter(InsightsFeatureCode::class.java)
    }

    private val urlGetFxResponseEndpoint = webConfigurator.getFxResponseEndpoint();

    init {
        patientInsightsMoshi =
            moshi.newBuilder()
                .nullForUnknownEnum<InsightsFeatureCode>()
                .nullForUnknownEnum<InsightsFeatureStatus>()
                .build()
    }

    // Unknown enum values are read as null instead of failing the whole parse.
    private inline fun <reified T : Enum<T>> Moshi.Builder.nullForUnknownEnum(): Moshi.Builder =
        add(T::class.java, EnumJsonAdapter.create(T::class.java).withUnknownFallback(null))

    /**
     * Keeps only entries whose status is Enabled and whose code is known, then maps each to its
     * public feature. Example: coach Enabled, ratings Disabled and an unknown code Enabled yield
     * [Coach], because the unknown code decodes to null and mapNotNull drops it.
     */
    suspend fun getEnabledInsightsFeatures(): List<Insights.InsightsFeature> {
        return networkOperation {
            apiCallManager.makeCallToAPI(
                "$urlGetFxResponseEndpoint/patient/feature",
                headers = webUtils.getHeaders(),
                method = "GET"
            ).parse(insightsFeaturesAdapter)
                .filter { it.status == InsightsFeatureStatus.Enabled }
                .mapNotNull { it.code?.feature }
        }
    }

    suspend fun setInsightsFeatureEnabled(feature: Insights.InsightsFeature, enabled: Boolean) {
        networkOperation {
            val featureCode = feature.getCode()
            apiCallManager.makeCallToAPI(
                setFeatureEnabledUrl(featureCode, enabled),
                headers = webUtils.getHeaders(),
                method = "POST"
            )
        }
    }

    /**
     * The first call throws NoSuchElementException if no entry wraps this feature, so every public
     * feature needs a matching InsightsFeatureCode entry.
     */
    private fun Insights.InsightsFeature.getCode(): InsightsFeatureCode =
        InsightsFeatureCode.entries.first { featureCode -> featureCode.feature == this }

    private fun setFeatureEnabledUrl(featureCode: InsightsFeatureCode, enabled: Boolean): String {
        // Serialising the enum reuses its @Json name, and stripping the quotes leaves bare text,
        // so Coach becomes coach rather than its Kotlin name.
        val featureCodeString = insightsFeatureCodeAdapter.toJson(featureCode).filter { it != '"' }
        val status = if (enabled) InsightsFeatureStatus.Enabled else InsightsFeatureStatus.Disabled
        // The status part uses the enum's Kotlin name: Coach with enabled true gives
        // .../patient/feature/coach/Enabled.
        return "$urlGetFxResponseEndpoint/patient/feature/$featureCodeString/$status"
    }

    @Suppress("EnumEntryName")
    private enum class InsightsFeatureCode(val feature: Insights.InsightsFeature) {
        @Json(name = "ratings")
        Ratings(Insights.InsightsFeature.Ratings),

        @Json(name = "coach")
        Coach(Insights.InsightsFeature.Coach),

        @Json(name = "successCheck")
        SuccessCheck(Insights.InsightsFeature.SuccessCheck)
    }

    private enum class InsightsFeatureStatus {
        Enabled, Disabled
    }

    /**
     * Both fields are nullable so that unknown enum values, read as null, still parse;
     * getEnabledInsightsFeatures filters those entries out.
     */
    private data class InsightsFeatureDTO(
        val code: InsightsFeatureCode?,
        val status: InsightsFeatureStatus?
    )
}
