/*
 * Turns per-side raw hearing-instrument states into a map of display connection states, exposed as
 * one shared StateFlow. For each HiSide, the raw state flow is combined with whether the paired
 * group contains that side, and transformLatest picks a branch: None when unpaired, Unconnectable
 * on a null state, a timed JustConnected-to-Normal sequence when connected, or an endless
 * Connecting/Disconnected cycle otherwise. Because transformLatest cancels the running branch on
 * every new input, the timed sequences stop as soon as the state or the pairing changes.
 */
package com.galvemex.hdfinder.usecase.common

import androidx.annotation.VisibleForTesting
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.models.HiConnectionState
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.usecase.base.StateFlowUnitBaseUseCase
import com.galvemex.hdfinder.utils.ConnectionDelayValues
import com.galvemex.hdfinder.utils.DeviceStateConstants
import com.galvemex.hdfinder.utils.runSeparated
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetAdvancedHiStateUseCase @Inject constructor(
    getDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : StateFlowUnitBaseUseCase<Map<HiSide, HiConnectionState>> {

    private data class HiStateData(val deviceState: HiState?, val hasPairedDevice: Boolean)

    private val connectionDelayValues: ConnectionDelayValues =
        DeviceStateConstants.getConnectionDelayValues()

    /**
     * Built once at construction, so every invoke call returns the same flow instance.
     */
    private val advancedHiStateFlow: StateFlow<Map<HiSide, HiConnectionState>> =
        getDeviceStatesUseCase().runSeparated { stateFlow, side ->
            val pairedHiGroupFlow = getPairedHiGroupUseCase()
            /**
             * distinctUntilChanged on the pairing flag keeps repeated group emissions with
             * unchanged membership from restarting a running sequence.
             */
            combine(
                stateFlow,
                pairedHiGroupFlow.map { group -> group.has(side) }.distinctUntilChanged()
            ) { state, hasPairedDevice ->
                HiStateData(state, hasPairedDevice)
            }.transformLatest { (state, hasPairedDevice) ->
                if (!hasPairedDevice) {
                    emit(HiConnectionState.None)
                } else if (state == null) {
                    emit(HiConnectionState.Unconnectable)
                } else if (state == HiState.CONNECTED) {
                    emitConnectedState()
                } else {
                    emitConnectingState()
                }
            }
        }

    override fun invoke(
        params: Unit,
    ): StateFlow<Map<HiSide, HiConnectionState>> =
        advancedHiStateFlow

    /**
     * Will just emit a single state of connected, _without_ looping
     */
    @VisibleForTesting
    suspend fun FlowCollector<HiConnectionState>.emitConnectedState() {
        emit(HiConnectionState.Connected.JustConnected)
        delay(connectionDelayValues.connectedToNormalDelay)
        // Returns without emitting Normal if the coroutine was cancelled during the delay, for
        // example by a new upstream value.
        if (!coroutineContext.isActive) return
        emit(HiConnectionState.Connected.Normal)
    }

    /**
     * Will loop the disconnected and connecting states, until cancelled
     */
    @VisibleForTesting
    suspend fun FlowCollector<HiConnectionState>.emitConnectingState() {
        if (!coroutineContext.isActive) return
        emit(HiConnectionState.Connecting)
        delay(connectionDelayValues.connectingToDisconnectedDelay)

        // The loop has no exit condition of its own and ends only when the coroutine is cancelled,
        // either through the isActive break or through a delay that throws on cancellation.
        while (true) {
            if (coroutineContext.isActive) {
                emit(HiConnectionState.Disconnected)
            }
            delay(connectionDelayValues.disconnectedToConnectingDelay)
            if (!coroutineContext.isActive) break
            emit(HiConnectionState.Connecting)
            delay(connectionDelayValues.connectingToDisconnectedDelay)
        }
    }

    private fun Flow<Map<HiSide, HiState>>.runSeparated(
        transform: (Flow<HiState?>, HiSide) -> Flow<HiConnectionState>,
    ): StateFlow<Map<HiSide, HiConnectionState>> =
        runSeparated(
            defaultValue = HiConnectionState.None,
            ioDispatcher = ioDispatcher,
            scope = scope,
            transform = transform,
            map = { state -> if (state == HiState.DISCONNECTED) HiState.CONNECTING else state },
        )
}
