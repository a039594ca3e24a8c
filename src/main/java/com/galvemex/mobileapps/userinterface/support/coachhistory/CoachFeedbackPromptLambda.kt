/*
 * Implements a suspending function type that takes a CoroutineScope, so an instance can be passed
 * wherever such a coroutine block is expected.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits one second, then marks the feedback as given and reports it
internal class CoachFeedbackPromptLambda constructor(
        private val onFeedbackGiven: (CoachFeedback) -> Unit,
        private val result: CoachFeedback,
        private val feedbackGiven: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so if the calling coroutine is cancelled during the wait, the flag
        // stays unchanged and the callback never runs.
        delay(1000L)
        // The flag is set before the callback, so the callback already sees feedbackGiven as true.
        feedbackGiven.value = true
        onFeedbackGiven(result)
    }
}
