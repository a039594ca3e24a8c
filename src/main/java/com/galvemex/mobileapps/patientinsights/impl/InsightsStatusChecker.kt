/*
 * Derives app-wide state flows for the patient insights feature from the rating service, the
 * fitting identifier hash, connectivity and two stored history flags. Activation state is bridged
 * from an observer callback into a flow, then combined with the hash and internet availability.
 * Each combined snapshot either counts as available right away or waits on a suspended
 * activation-code request. The dot flag joins activation, availability and history. Every flow
 * starts eagerly in GlobalScope, so the chain runs as soon as the singleton is created.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.patientinsights.ActivationCodeReceiver
import com.galvemex.mobileapps.patientinsights.ActivationCodeResult
import com.galvemex.mobileapps.patientinsights.ActivationCodeStatus
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.PatientRatingServiceObserver
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
class InsightsStatusChecker @Inject constructor(
    fittingIdentifierHashSource: FittingIdentifierHashSource,
    private val patientRatingService: PatientRatingService,
    insightsDeactivationHistory: InsightsDeactivationHistory,
    insightsDotHistory: InsightsDotHistory,
    connectionManager: ConnectionManager
) {
    /**
     * Being a data class, an equal snapshot is dropped by the StateFlow below, so the service is
     * not asked again for unchanged inputs.
     */
    private data class InsightsAvailabilityCheckInputs(
        val fittingIdentifierHash: String?,
        val isInsightsActivated: Boolean,
        val isInternetAvailable: Boolean,
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val isInsightsActivated: StateFlow<Boolean?> = callbackFlow {
        val observer = object : PatientRatingServiceObserver() {
            override fun onStateChanged(
                isActivated: Boolean,
                pendingPatientRatingCount: Int,
                submitPatientRatingCanExecute: Boolean,
                deactivateCanExecute: Boolean,
                endUserId: String?,
                clientSecret: String?
            ) {
                trySendBlocking(isActivated)
            }
        }
        patientRatingService.registerObserverAsync(observer)
        /**
         * Keeps the flow open while the observer is registered, and unregisters it when collection
         * ends.
         */
        awaitClose { patientRatingService.unregisterObserverAsync(observer) }
    }.stateIn(GlobalScope, SharingStarted.Eagerly, null)

    /**
     * combine emits only after all three sources have produced a value, and filterNotNull holds it
     * back until activation is known.
     */
    private val insightsAvailabilityCheckInputs = combine(
        fittingIdentifierHashSource.fittingIdentifierHashFlow,
        isInsightsActivated.filterNotNull(),
        connectionManager.isInternetAvailableFlow(),
        ::InsightsAvailabilityCheckInputs
    ).stateIn(GlobalScope, SharingStarted.Eagerly, null)

    // An already activated device counts as available without asking the service
    val isInsightsAvailable: StateFlow<Boolean> = insightsAvailabilityCheckInputs
        .filterNotNull()
        .map {
            // With activated true no request is made; with false and hash "abc" the code for "abc"
            // is fetched.
            if (it.isInsightsActivated)
                true
            else
                isInsightsAvailable(it.fittingIdentifierHash)
        }.toStateFlow()

    /**
     * A null activation counts as not activated, so available with no history shows the dot.
     */
    val showInsightsDot: StateFlow<Boolean> = combine(
        isInsightsActivated,
        isInsightsAvailable,
        insightsDeactivationHistory.hasInsightsBeenDeactivated,
        insightsDotHistory.isInsightsDotCleared
    ) { isInsightsActivated, isInsightsAvailable, hasInsightsBeenDeactivated, isInsightsDotCleared ->
        isInsightsAvailable && !(isInsightsActivated == true || hasInsightsBeenDeactivated || isInsightsDotCleared)
    }.toStateFlow()

    /**
     * A null hash yields false without contacting the service.
     */
    internal suspend fun isInsightsAvailable(fittingIdentifierHash: String?) =
        (fittingIdentifierHash != null) &&
                getInsightsActivationCode(fittingIdentifierHash).status == ActivationCodeStatus.SUCCESS

    private suspend fun getInsightsActivationCode(fittingIdentifierHash: String) =
        suspendCancellableCoroutine<ActivationCodeResult> { continuation ->
            patientRatingService.getActivationCodeAsync(fittingIdentifierHash,
                object : ActivationCodeReceiver() {
                    override fun receive(result: ActivationCodeResult) {
                        // The service result becomes the suspended call's return value; map
                        // processes inputs one at a time, so later snapshots wait for it.
                        continuation.resume(result)
                    }
                })
        }

    companion object {
        /**
         * Reads false until the first mapped value arrives.
         */
        private fun Flow<Boolean>.toStateFlow(): StateFlow<Boolean> =
            stateIn(GlobalScope, SharingStarted.Eagerly, false)
    }
}
