/*
 * Declares the contract for a fittings source: the fitting list and syncing status as StateFlows,
 * a suspending apply call, non-suspending requests to mark as read and to sync, and a flow of sync
 * errors.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FittingProvider {

    val fittings: StateFlow<List<Fitting>>

    val isSyncing: StateFlow<Boolean>

    suspend fun applyFitting(fittingId: String)

    fun requestMarkFittingAsRead(fittingId: String)

    fun requestSync()

    data class Fitting(
        val id: String,
        val type: FittingType,
        val state: FittingState,
        val created: Instant,
        val applied: Instant?,
        val comments: String?,
    )

    enum class FittingType {
        ORIGINAL,
        REMOTE,
    }

    enum class FittingState {
        ACKNOWLEDGED,
        APPLIED,
        PENDING,
    }

    /**
     * The reason for an apply failure travels in the error field rather than in a message.
     */
    class ApplyFittingException(
        val error: ApplyFittingError,
    ) : Exception()

    enum class ApplyFittingError {
        UnsupportedObject,
        NotAllSidesConnected,
    }

    val syncErrors: Flow<SyncError>

    // An error in the sync process.
    class SyncError
}
