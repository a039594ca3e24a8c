package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.patientinsights.PatientRatingActivationResult
import com.galvemex.mobileapps.patientinsights.SubmitActivationCodeReceiver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the result of an automatic activation back to the coroutine waiting for it.
 */
internal class ActivateInsightsCodeReceiver(
    private val continuation: CancellableContinuation<PatientRatingActivationResult>
) : SubmitActivationCodeReceiver() {
    override fun receive(result: PatientRatingActivationResult) {
        continuation.resume(result)
    }
}
