/*
 * Builds the message center screen state from fittings supplied by FittingProvider and wraps it in
 * connection-aware state. The sync flag and the fitting list are combined into
 * MessageCenterScreenState, and a sync is requested when that flow starts being collected.
 * Fittings are sorted newest first, numbered from the oldest, and split into one applied current
 * fitting and the rest. A separate flow shows an offline error while internet is unavailable until
 * it is dismissed.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.content.Context
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayDate
import com.galvemex.mobileapps.userinterface.asyncds.common.getShortDisplayTitle
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class MessageCenterComposeViewModel @Inject constructor(
    private val context: Context,
    private val fittingProvider: FittingProvider,
    connectionManager: ConnectionManager,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    private val connectedStateFlow: Flow<MessageCenterScreenState> =
        combine(fittingProvider.isSyncing, fittingProvider.fittings.map { it.toComposeFittings() }) { isSyncing, fittings ->
            MessageCenterScreenState(fittings, isSyncing)
        }.onStart {
            // Runs each time the combined flow starts collection, so every new collection by the
            // state producer triggers a fresh sync request.
            fittingProvider.requestSync()
        }

    val state: StateFlow<ConnectionAwareState<MessageCenterScreenState>> =
        connectionAwareStateProducerFactory.create(viewModelScope).produce(connectedStateFlow)

    fun onClickFitting(fitting: Fitting) {
        // The details screen receives both the id and the computed display number, so its
        // numbering matches this list.
        emitEvent(MessageDetailsComposeFragment.createNavigationEvent(fitting.id, fitting.displayNumber))
    }

    private fun List<FittingProvider.Fitting>.toComposeFittings(): Fittings {
        val processedFittings = processedFittings()
        // Only a single applied fitting is shown as the latest one; all others are listed as old fittings
        val latestFitting = processedFittings.singleOrNull { it.originalFitting.state == FittingProvider.FittingState.APPLIED }
        // Identity comparison removes only the chosen instance; when latestFitting is null every
        // fitting stays in the list.
        val oldFittings = processedFittings.filterNot { it === latestFitting }
        return Fittings(
            currentFitting = latestFitting?.composeFitting,
            availableFittings = oldFittings.map { it.composeFitting }.toImmutableList()
        )
    }

    private fun List<FittingProvider.Fitting>.processedFittings(): List<ProcessedFitting> {
        // Newest first; the display number counts up from the oldest fitting
        return sortedByDescending { it.created }
            .mapIndexed { index, fitting ->
                ProcessedFitting(
                    composeFitting = fitting.toComposeFitting(index, lastIndex - index),
                    originalFitting = fitting
                )
            }
    }

    private fun FittingProvider.Fitting.toComposeFitting(index: Int, displayNumber: Int): Fitting {
        return Fitting(
            id = id,
            displayNumber = displayNumber,
            title = getShortDisplayTitle(context, displayNumber),
            date = created.getDisplayDate(context),
            isNew = index == 0 && state == FittingProvider.FittingState.PENDING
        )
    }

    /**
     * The spare buffer slot lets tryEmit succeed without suspending even while the collector is
     * busy.
     */
    private val dismissOfflineErrorEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The latest emission from either source wins: losing internet shows the error, and a
     * dismissal hides it until connectivity emits again.
     */
    val showOfflineError: StateFlow<Boolean> = merge(
        connectionManager.isInternetAvailableFlow().map { !it },
        dismissOfflineErrorEvents.map{ false }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun dismissOfflineError() {
        dismissOfflineErrorEvents.tryEmit(Unit)
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    private data class ProcessedFitting(
        val composeFitting: Fitting,
        val originalFitting: FittingProvider.Fitting,
    )
}
