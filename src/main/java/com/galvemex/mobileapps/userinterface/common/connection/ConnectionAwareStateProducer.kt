package com.galvemex.mobileapps.userinterface.common.connection

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*

/**
 * Describes the prior history of some [Boolean] data flow by emitting both the current and previous value.
 */
private data class ConnectionHistory(
    val previousAllConnected: Boolean?,
    val currentAllConnected: Boolean,
)

/**
 * A utility producing a [ConnectionAwareStateFlow] for a given [connectedStateProducer].
 *
 * Here is how [ConnectionAwareState] is influenced by connection status changes:
 *
 *               -------------
 *              ⎢  Actual     ⎢
 * Time      →  ⎢ connection  ⎢   Disconnect  Connect                           Disconnect
 * ↓            ⎢ status      ⎢   ↓           ↓                                 ↓
 *              ⎢             ⎢ ▰▰▰▰▰▰▰▰▰▰▰▰▰▰ ▱▱▱▱▱▱▱▱▱▱▱▱▱▱▱▰▰▰▰▰▰▰▰▰▰▰▰▰▰▰▰▰▰▱▱▱▱▱▱▱▱▱▱▱▱▱
 *               -------------
 *               ----------------
 *              ⎢  Propagated    ⎢  Disconnected   Reconnected     Connected         Disconnected
 *              ⎢  connection    ⎢
 *              ⎢  state         ⎢ ▱▱▱▱▱▱▱▱▱▱▱▱▱▱ ▱▰▱▱▱▱▱▱▱▱▱▱▱▱▱ ▰▰▰▰▰▰▰▰▰▰▰▰▰▰▰ ▱▱▱▱▱▱▱▱▱
 *               ----------------
 *
 * This assumes that the given [connectedStateProducer] performs cleanup on connection losses so that
 * the emitted [ConnectionAwareState.Connected.connectedState] is actually in a clean state. To get an actual clean
 * state after reconnects we introduce an arbitrary delay before propagating the connected state.
 */
class ConnectionAwareStateProducer @AssistedInject constructor(
    private val devicesConnectedUseCase: DevicesConnectedUseCase,
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val started: SharingStarted,
) {

    // Seeding with null gives the first value a null previous, so startup never counts as a
    // reconnect. Example: false, true gives (null,false), (false,true).
    private fun getConnectionHistoryFlow(): Flow<ConnectionHistory> =
        devicesConnectedUseCase.allDevicesConnected
            .runningFold(null as ConnectionHistory?) { acc, allDevicesConnected ->
                ConnectionHistory(
                    previousAllConnected = acc?.currentAllConnected,
                    currentAllConnected = allDevicesConnected,
                )
            }
            .filterNotNull()

    /**
     * Produces a [ConnectionAwareStateFlow] for a given [connectedStateProducer].
     */
    fun <State> produce(
        connectedStateProducer: Flow<State>,
        initialState: ConnectionAwareState<State> = ConnectionAwareState.Disconnected(),
    ): ConnectionAwareStateFlow<State> =
        getConnectionHistoryFlow().transformLatest { connectionHistory ->
            val connectionFlow = when {
                // transformLatest cancels this block on every new history value, so a disconnect
                // during the delay drops the pending connected state. A repeated true restarts the
                // producer without Reconnected.
                connectionHistory.currentAllConnected -> flow {
                    if (connectionHistory.previousAllConnected == false) {
                        emit(ConnectionAwareState.Reconnected())
                        // Gives the producer time to reach a clean state after a reconnect.
                        delay(500) // Read doc on ConnectionAwareStateProducer
                    }
                    emitAll(connectedStateProducer.map(ConnectionAwareState<State>::Connected))
                }
                else -> flowOf(ConnectionAwareState.Disconnected())
            }
            emitAll(connectionFlow)
        }.stateIn(coroutineScope, started, initialState)

    @AssistedFactory
    interface Factory {

        // The default WhileSubscribed stops the upstream when no collectors remain.
        fun create(
            coroutineScope: CoroutineScope,
            started: SharingStarted = SharingStarted.WhileSubscribed(),
        ): ConnectionAwareStateProducer
    }
}
