/*
 * Keeps a device's connection open for as long as anyone collects interestFlow, and closes it when
 * the last collector leaves. When the first collector arrives, two watchers start in scope. One
 * opens the connection whenever there is at least one collector and the device reports
 * Disconnected; it retries every second on failure and sends each failure to the collectors. The
 * other closes a connected device once the collector count drops to zero. Every transition is
 * mirrored on internalConnectionState, and dispose cancels the scope, which stops both watchers
 * and closes a still-open connection.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionOptions
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.isConnectedStates
import com.galvemex.mobilesdk.services.common.internal.extensions.isExclusive
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * openOptions is read again on every open attempt, so a change takes effect from the next attempt
 * onward.
 */
internal class NativeDeviceConnection(
    private val pairedDevice: PairedDevice,
    var openOptions: ConnectionOptions,
    private val scope: CoroutineScope,
) {

    /**
     * Read from pairedDevice on every access; the !! throws NullPointerException if the paired
     * device has no mobileCoreDevice at that moment.
     */
    val nativeDevice: Device
        get() = pairedDevice.mobileCoreDevice!!

    val mutex = Mutex()

    /**
     * Collectors of this flow are the interest that keeps the device open, and the values they
     * receive are the errors of failed open attempts.
     */
    val interestFlow: MutableSharedFlow<Throwable> =
        MutableSharedFlow<Throwable>().apply {
            scope.launch {
                // The watchers start only once the count first reaches one, so nothing opens
                // before anyone is interested. After that they keep running, so a later rise from
                // zero reopens through the combine below rather than through this block.
                onFirstSubscription {
                    openWhenInterested(
                        nativeDevice = nativeDevice,
                        flow = this@apply,
                        scope = scope
                    )
                    closeWhenNotInterestedAnymore(nativeDevice, this@apply, scope)
                }
            }
        }

    /**
     * Ten slots with DROP_OLDEST mean emit never suspends, so a slow collector cannot hold up
     * opening or closing. With no replay, a collector that joins late sees only later states.
     */
    private val _internalConnectionState = MutableSharedFlow<InternalConnectionState>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 10,
    )
    val internalConnectionState: SharedFlow<InternalConnectionState> = _internalConnectionState

    fun hasActiveSubscriptions(): Boolean {
        return interestFlow.subscriptionCount.value.isOneOrMore()
    }

    /**
     * True only when the device reports a connected state and the options in use ask for exclusive
     * access.
     */
    fun isConnectionInExclusiveAccess(): Boolean {
        return nativeDevice.connection.state.value.isConnectedStates() && openOptions.isExclusive()
    }

    // Runs the block once, when the flow gets its first subscriber.
    private suspend fun MutableSharedFlow<*>.onFirstSubscription(block: suspend () -> Unit): Int =
        subscriptionCount
            .filter { it.isOne() }
            .onEach { block() }
            .first()

    /**
     * Trace: the count going from 0 to 1 while Disconnected passes the filter and opens. A count
     * of 2 while Connected is filtered out. After the close path returns the state to
     * Disconnected, a count of 1 opens again.
     */
    private suspend fun openWhenInterested(nativeDevice: Device, flow: MutableSharedFlow<Throwable>, scope: CoroutineScope) {
        scope.launch { try {
            combine(flow.subscriptionCount, nativeDevice.connection.state) { i, state -> i to state }
                .filter { (subscribers, status) ->
                    subscribers.isOneOrMore() && status is Connection.ConnectionState.Disconnected
                }
                .onEach { (subscribers, status) ->
                    emitConnectionStateUpdate(InternalConnectionState.Disconnected())
                    logAutoConnect(nativeDevice, subscribers, status)
                    emitConnectionStateUpdate(InternalConnectionState.Connecting)
                    // Uses the current openOptions property, not a copy taken when this watcher
                    // started.
                    val result = nativeDevice.connection.open(openOptions)
                    val error = result.exceptionOrNull()
                    if (error == null) {
                        // The context id is refreshed only after a successful open.
                        pairedDevice.updateContextId()
                        emitConnectionStateUpdate(InternalConnectionState.Connected)
                    } else {
                        emitConnectionStateUpdate(InternalConnectionState.Disconnected(error))
                        // Throwing hands the failure to retry below, which restarts the whole
                        // combine after the delay.
                        throw error
                    }
                }
                // Failed attempts are reported to the interested clients and retried after a delay.
                .retry { error ->
                    logConnectingError(nativeDevice, error, flow.subscriptionCount.value)
                    // With no buffer, emit waits until every current collector has taken the
                    // error, and returns at once when there are none.
                    flow.emit(error)
                    delay(RECONNECT_RETRY_DELAY)
                    // Always true, so attempts repeat for as long as this coroutine lives, while
                    // the filter holds them back whenever nobody is interested.
                    true
                }
                .collect()
        } catch (e: Exception) {
            // Reached when the scope is cancelled, since CancellationException is an Exception.
            // NonCancellable lets the suspending close and emits still run in the cancelled
            // coroutine.
            withContext(NonCancellable) {
                if (nativeDevice.connection.state.value.isConnectedStates()) {
                    PrivacyLoggerImpl.info(
                        NativeDeviceConnection::class.java.simpleName,
                        *LogExtensions.toTagLog(SerialNumber(nativeDevice.serial)),
                        Public("Scope cancelled, closing connection to Device...")
                    )
                    emitConnectionStateUpdate(InternalConnectionState.Disconnecting)
                    val result = nativeDevice.connection.close()
                    // An error from close is carried in the Disconnected state instead of being
                    // thrown.
                    emitConnectionStateUpdate(InternalConnectionState.Disconnected(result.exceptionOrNull()))
                }
            }
        } }
    }

    /**
     * subscriptionCount only reports changes, so this acts when the count falls to zero, and only
     * if the device is then in a connected state.
     */
    private fun closeWhenNotInterestedAnymore(nativeDevice: Device, flow: MutableSharedFlow<*>, scope: CoroutineScope) {
        flow.subscriptionCount
            .filter { it.isZero() }
            .filter { nativeDevice.connection.state.value.isConnectedStates() }
            .onEach {
                logAutoClose(nativeDevice)
                emitConnectionStateUpdate(InternalConnectionState.Disconnecting)
                nativeDevice.connection.close()
                emitConnectionStateUpdate(InternalConnectionState.Disconnected())
            }
            .launchIn(scope)
    }

    fun dispose() {
        // Cancels the whole supplied scope, stopping both watchers and any other work launched in
        // it. The open watcher's catch block then closes a connected device.
        scope.cancel("DeviceConnection has been disposed")
    }

    private fun logAutoConnect(nativeDevice: Device, subscribers: Int, status: Connection.ConnectionState) {
        PrivacyLoggerImpl.debug(
            TAG,
            *LogExtensions.toTagLog(SerialNumber(nativeDevice.serial)),
            Public("Connecting to device as $subscribers clients are interested and current state is $status")
        )
    }

    private fun logConnectingError(nativeDevice: Device, throwable: Throwable, subscribers: Int) {
        // The retry note is added only when someone is still collecting interestFlow.
        val retryMessage = if (subscribers > 0) " Retrying connection in $RECONNECT_RETRY_DELAY." else ""
        PrivacyLoggerImpl.error(
            TAG,
            *LogExtensions.toTagLog(SerialNumber(nativeDevice.serial)),
            Public("Error connecting to device.$retryMessage Message: ${throwable.message}")
        )
    }

    private fun logAutoClose(nativeDevice: Device) {
        // Logs only for the exact Connected state, although the close path also runs for the other
        // connected states.
        if (nativeDevice.connection.state.value is Connection.ConnectionState.Connected) {
            PrivacyLoggerImpl.debug(
                TAG,
                *LogExtensions.toTagLog(SerialNumber(nativeDevice.serial)),
                Public("Connection will be closed as no one is interested on it anymore")
            )
        }
    }

    /**
     * Does not suspend, because the state flow drops its oldest buffered value instead.
     */
    private suspend fun emitConnectionStateUpdate(state: InternalConnectionState) =
        _internalConnectionState.emit(state)

    private fun Int.isOne() = this == 1
    private fun Int.isZero() = this == 0
    private fun Int.isOneOrMore() = this >= 1

    companion object {
        /**
         * The retry log prints this value in its Duration form.
         */
        private val RECONNECT_RETRY_DELAY = 1000L.toDuration(DurationUnit.MILLISECONDS)
    }
}
