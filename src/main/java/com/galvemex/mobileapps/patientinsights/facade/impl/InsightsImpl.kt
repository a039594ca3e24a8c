/*
 * Exposes the Insights state and commands by combining configuration flags, the activation and
 * availability status, a local cache of per-feature enablement and the paired-device list into
 * state flows. Callback-based patient rating service calls are wrapped into suspend functions and
 * a flow. Activation fetches the enabled features from the backend and caches them. Deactivation
 * and unpairing both clear that cache. Construction starts background coroutines in GlobalScope
 * that run for the life of the process.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl

import android.util.Log
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.DeactivateReceiver
import com.galvemex.mobileapps.patientinsights.InsightsConfig
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationResult
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationStatus
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationResult
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationStatus
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.PatientRatingServiceObserver
import com.galvemex.mobileapps.patientinsights.SubmitActivationCodeReceiver
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.impl.FittingIdentifierHashSource
import com.galvemex.mobileapps.patientinsights.impl.GetRendezvousIdUseCase
import com.galvemex.mobileapps.patientinsights.impl.InsightFeaturesLocalStore
import com.galvemex.mobileapps.patientinsights.impl.InsightsDeactivationHistory
import com.galvemex.mobileapps.patientinsights.impl.InsightsDotHistory
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker
import com.galvemex.mobileapps.patientinsights.impl.PatientInsightsApi
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
internal class InsightsImpl @Inject constructor(
    insightsConfig: InsightsConfig,
    private val insightsStatusChecker: InsightsStatusChecker,
    private val patientRatingService: PatientRatingService,
    private val fittingIdentifierHashSource: FittingIdentifierHashSource,
    private val patientInsightsApi: PatientInsightsApi,
    private val insightFeaturesLocalStore: InsightFeaturesLocalStore,
    private val insightsDeactivationHistory: InsightsDeactivationHistory,
    private val insightsDotHistory: InsightsDotHistory,
    private val getRendezvousIdUseCase: GetRendezvousIdUseCase,
    @ServiceType(ServiceTypeValue.Real) private val realPairingManager: PairingManager,
) : Insights {
    /**
     * Both jobs start at construction; the feature check runs only when some cached status is
     * missing, while the unpair watcher always runs.
     */
    init {
        checkUncachedInsightsFeatures()
        clearCachedInsightsFeaturesOnUnpair()
    }

    /**
     * Waits for the first non-null activation value. Only if it is true are the features fetched
     * and cached. Any exception is logged and swallowed, so a failed fetch leaves the cache unset
     * until the next construction or activation.
     */
    private fun checkUncachedInsightsFeatures() {
        if (isAnyInsightsFeatureUncached()) {
            GlobalScope.launch {
                try {
                    if (insightsStatusChecker.isInsightsActivated.filterNotNull().first()) {
                        checkEnabledInsightsFeatures()
                    }
                } catch (e: Exception) {
                    Log.e("Insights", "Failed to check for enabled Insights features", e)
                }
            }
        }
    }

    /**
     * A null value means the status was never stored. One missing status of the three is enough to
     * trigger a fetch.
     */
    private fun isAnyInsightsFeatureUncached() = with(insightFeaturesLocalStore) {
        isCoachEnabled.value == null || isRatingsEnabled.value == null || isSuccessCheckEnabled.value == null
    }

    // Cached feature statuses are dropped once no device is paired anymore
    private fun clearCachedInsightsFeaturesOnUnpair() {
        GlobalScope.launch {
            // This collection never ends by itself. Every emission of an empty device list clears
            // the cache again, not only the first.
            realPairingManager.pairedDevices.collect {
                if (it.isEmpty()) {
                    insightFeaturesLocalStore.removeCachedInsightFeatures()
                }
            }
        }
    }

    /**
     * The state is null until both sources have emitted. If available is true and activated is
     * true, the result is Enabled. If available is true and activated is false or null, it is
     * Available. If available is false, it is Unavailable whatever the activation value. When
     * Insights is not configured, the empty flow never emits, so the state stays NonExistent.
     */
    override val insightsState = if (insightsConfig.showInsights) {
        insightsStatusChecker.isInsightsAvailable
            .combine(insightsStatusChecker.isInsightsActivated) { isInsightsAvailable, isInsightsActivated ->
                when {
                    isInsightsAvailable -> when (isInsightsActivated) {
                        true -> Insights.FeatureState.Enabled
                        else -> Insights.FeatureState.Available
                    }
                    else -> Insights.FeatureState.Unavailable
                }
            }.stateIn(GlobalScope, SharingStarted.Eagerly, null)
    } else flowOf<Insights.FeatureState>().stateIn(GlobalScope, SharingStarted.Eagerly, Insights.FeatureState.NonExistent)

    /**
     * A null state maps to false, as does every state except Enabled.
     */
    override val deactivateInsightsAvailable = insightsState.map { it == Insights.FeatureState.Enabled }
    override val showInsightsDot = insightsStatusChecker.showInsightsDot

    /**
     * Emits the client secret on every observer state change, including repeats of the same value.
     * The observer is unregistered when the collector cancels.
     */
    override val clientSecret = callbackFlow {
        val observer = object : PatientRatingServiceObserver() {
            override fun onStateChanged(
                isActivated: Boolean,
                pendingPatientRatingCount: Int,
                submitPatientRatingCanExecute: Boolean,
                deactivateCanExecute: Boolean,
                endUserId: String?,
                clientSecret: String,
            ) {
                // This blocks the service callback thread while the channel buffer is full, so no
                // secret is dropped.
                trySendBlocking(clientSecret)
            }
        }
        patientRatingService.registerObserverAsync(observer)
        awaitClose { patientRatingService.unregisterObserverAsync(observer) }
    }

    /**
     * Emits only resolved states: NonExistent when the feature is not configured, otherwise a
     * value derived from activation and the cached flag.
     */
    override val ratingsState = featureState(insightsConfig.showRatings, insightFeaturesLocalStore.isRatingsEnabled)

    /**
     * Coach additionally drops to Unavailable when no rendezvous ID can be obtained.
     */
    override val coachState = featureState(insightsConfig.showCoach, insightFeaturesLocalStore.isCoachEnabled)
        .unavailableWithoutRendezvousId()

    override val successCheckState = featureState(insightsConfig.showSuccessCheck, insightFeaturesLocalStore.isSuccessCheckEnabled)

    @Throws(Insights.InsightsActivationException::class)
    override suspend fun activateInsights() {
        // The fitting hash is fetched first. If it fails, activation is never attempted. Features
        // are fetched and cached only after a SUCCESS status.
        val patientRatingActivationResult = patientRatingService.activateInsights(getFittingIdentifierHash())
        patientRatingActivationResult.throwOnFailure()
        checkEnabledInsightsFeatures()
    }

    private suspend fun PatientRatingService.activateInsights(fittingHashId: String): PatientRatingActivationResult = suspendCancellableCoroutine {
        activateAutomaticallyAsync(
            fittingHashId,
            TimeZone.getDefault().rawOffset.milliseconds.inWholeSeconds.toInt(),
            object : SubmitActivationCodeReceiver() {
                override fun receive(result: PatientRatingActivationResult) {
                    // Resumes exactly once per callback. No cancellation handler is installed, so
                    // cancelling the caller does not stop the async activation.
                    it.resume(result)
                }
            }
        )
    }

    /**
     * @throws Insights.InsightsActivationException on failure
     */
    private fun PatientRatingActivationResult.throwOnFailure() {
        // FEATURE_NOT_ENABLED is reported as Unavailable, and every other non-success status as
        // Other.
        when {
            status != PatientRatingActivationStatus.SUCCESS ->
                throw Insights.InsightsActivationException(
                    if (status == PatientRatingActivationStatus.FEATURE_NOT_ENABLED) Insights.InsightsActivationError.Unavailable
                    else Insights.InsightsActivationError.Other
                )
        }

    }

    @Throws(Insights.InsightsActivationException::class)
    private suspend fun getFittingIdentifierHash(): String {
        return try {
            fittingIdentifierHashSource.getFittingHashId()
        } catch (e: Exception) {
            Log.e("InsightsImpl", "Failed to get fitting ID hash", e)
            throw Insights.InsightsActivationException(Insights.InsightsActivationError.Other)
        }
    }

    override suspend fun deactivateInsights() {
        // If deactivation fails, the exception propagates before the history is recorded or the
        // cache is cleared.
        patientRatingService.deactivateInsights().throwOnFailure()
        insightsDeactivationHistory.recordInsightsDeactivation()
        // clear cached insights features
        insightFeaturesLocalStore.removeCachedInsightFeatures()
    }

    private suspend fun PatientRatingService.deactivateInsights(): PatientRatingDeactivationResult? = suspendCancellableCoroutine {
        deactivateAsync(object : DeactivateReceiver() {
            override fun receive(result: PatientRatingDeactivationResult?) {
                it.resume(result)
            }
        })
    }

    private fun PatientRatingDeactivationResult?.throwOnFailure() {
        // These failures throw a plain Exception, not InsightsActivationException. A null result
        // and UNKNOWN share a fixed message, while the error statuses carry the result's own
        // message.
        when (this?.status) {
            PatientRatingDeactivationStatus.SUCCESS -> Unit
            PatientRatingDeactivationStatus.UNKNOWN, null -> throw Exception("Nonsense PatientRatingDeactivationResult!")
            PatientRatingDeactivationStatus.DEACTIVATION_ERROR,
            PatientRatingDeactivationStatus.NETWORK_NOT_AVAILABLE,
            PatientRatingDeactivationStatus.HTTP_ERROR,
            PatientRatingDeactivationStatus.DATABASE_ERROR -> throw Exception(message)
        }
    }

    override fun clearInsightsDot() {
        insightsDotHistory.clearInsightsDot()
    }

    /**
     * When activation is null, the combined value is null. ifExists then filters it out, so
     * collectors see nothing until activation is known. When activation is true and the cached
     * flag is false or null, the result is Available.
     */
    private fun featureState(featureExists: Boolean, featureEnabled: Flow<Boolean?>) = featureExists.ifExists {
        insightsStatusChecker.isInsightsActivated.combine(featureEnabled) { isActivated, isEnabled ->
            when (isActivated) {
                true -> when (isEnabled) {
                    true -> Insights.FeatureState.Enabled
                    else -> Insights.FeatureState.Available
                }

                false -> Insights.FeatureState.Unavailable
                null -> null
            }
        }
    }

    /**
     * A feature that is not configured is always NonExistent, regardless of activation. An unknown
     * state is not passed on.
     */
    private fun Boolean.ifExists(existsFlow: () -> Flow<Insights.FeatureState?>) =
        if (this) existsFlow().filterNotNull() else flowOf(Insights.FeatureState.NonExistent)

    /**
     * Check which Insights features are available at backend and store the statuses locally
     * @return List of enabled features
     */
    override suspend fun checkEnabledInsightsFeatures() = patientInsightsApi.getEnabledInsightsFeatures()
        .also { cacheEnabledFeatures(it) }

    /**
     * Every known feature is written, true if present in the list and false otherwise. An empty
     * list therefore stores false for all features and leaves no status null.
     */
    private fun cacheEnabledFeatures(enabledFeatures: List<Insights.InsightsFeature>) {
        Insights.InsightsFeature.entries.forEach {
            insightFeaturesLocalStore.storeInsightsFeatureStatus(it, enabledFeatures.contains(it))
        }
    }

    /**
     * The backend call comes first. If it throws, the local status is left unchanged.
     */
    override suspend fun setInsightsFeatureEnabled(feature: Insights.InsightsFeature, enabled: Boolean) {
        patientInsightsApi.setInsightsFeatureEnabled(feature, enabled)
        insightFeaturesLocalStore.storeInsightsFeatureStatus(feature, enabled)
    }

    private fun Flow<Insights.FeatureState>.unavailableWithoutRendezvousId() = map { featureState ->
        when (featureState) {
            // Any failure of the use case, including an exception thrown by it, yields
            // Unavailable. On success, the incoming state passes through unchanged, and the ID
            // itself is discarded.
            Insights.FeatureState.Available, Insights.FeatureState.Enabled -> runCatching { getRendezvousIdUseCase() }.map { featureState }
                .getOrDefault(Insights.FeatureState.Unavailable)

            // Disabled states pass through without querying the rendezvous ID.
            Insights.FeatureState.NonExistent, Insights.FeatureState.Unavailable, null -> featureState
        }
    }
}
