package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Deletes the coach message and flags a delete error if that fails
internal class CoachMessageDeleteLambda constructor(
        private val deleteCoachMessage: suspend () -> Unit,
        private val showDeleteError: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Any exception from the delete sets showDeleteError. The flag is never cleared here.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            deleteCoachMessage()
        } catch (e: Exception) {
            showDeleteError.value = true
        }
    }
}
