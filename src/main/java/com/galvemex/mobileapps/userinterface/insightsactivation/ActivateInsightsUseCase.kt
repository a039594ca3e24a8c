/*
 * Activates automatic patient ratings in two steps. It first waits for a usable fitting identifier
 * hash, then passes that hash and the device's standard time-zone offset to the patient rating
 * service. The service call works by callback, so it is wrapped in a suspending call whose
 * continuation is handed to ActivateInsightsCodeReceiver.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.patientinsights.PatientRatingActivationResult
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Use-case for activating insights for a device.
 */
@Singleton
class ActivateInsightsUseCase @Inject constructor(
    private val fittingIdentifierHashSource: FittingIdentifierHashSource,
    private val patientRatingService: PatientRatingService
) {

    /**
     * Activate insights for a device.
     * @return [PatientRatingActivationResult]: Result of activation
     */
    suspend fun activateInsights(): PatientRatingActivationResult {
        return activateInsights(getFittingIdentifierHash())
    }


    private suspend fun activateInsights(fittingIdentifierHash: String): PatientRatingActivationResult {
        // rawOffset is in milliseconds and ignores daylight saving. For UTC+5:30 it is 19800000
        // ms, which is passed as 19800 seconds.
        return suspendCancellableCoroutine { cont ->
            patientRatingService.activateAutomaticallyAsync(
                fittingIdentifierHash,
                TimeZone.getDefault().rawOffset.milliseconds.inWholeSeconds.toInt(),
                ActivateInsightsCodeReceiver(cont)
            )
        }
    }

    private suspend fun getFittingIdentifierHash(): String {
        // Suspends until the source emits a non-empty hash. Taking the first one cancels the
        // collection, which unregisters the observer.
        return fittingIdentifierHashSource.fittingIdentifierHashFlow.filterNotNull().first()
    }
}
