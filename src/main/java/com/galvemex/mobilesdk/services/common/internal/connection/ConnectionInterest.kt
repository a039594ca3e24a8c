package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** This class relieves us of all the double-Flow management when dealing with a native [Connection.ConnectionState]. */
internal class ConnectionInterest(
    val nativeDevice: Device,
    val serviceName: String,
    private val interestFlow: MutableSharedFlow<Throwable>,
    private val interestCountMutex: Mutex,
    private val scope: CoroutineScope
) {
    private var waitForConnectedJob: Deferred<Result<Unit>>? = null
    private val mutex = Mutex()

    val id by lazy { hashCode() }

    /**
     * Without replay, errors emitted while nothing collects are not kept.
     */
    private val internalErrorFlow = MutableSharedFlow<Throwable>()
    val connectingErrorFlow: SharedFlow<Throwable> get() = internalErrorFlow

    private val internalConnectionState =
        MutableStateFlow(nativeDevice.connection.state.value)
    val connectionState: StateFlow<Connection.ConnectionState>
        get() = internalConnectionState

    suspend fun waitForConnectedOrFailure(): Result<Unit> {
        return try {
            // The lock only guards picking the job; awaiting happens outside of it
            mutex.withLock {
                if (isReleased) return Result.failure(
                    IllegalStateException("ConnectionInterest already released")
                )
                // Concurrent callers share one active wait; a completed or cancelled job is
                // replaced by a new one.
                waitForConnectedJob?.takeIf { it.isActive }
                    ?: asyncWaitForConnectedOrFail()
            }.await()
        } catch (c: CancellationException) {
            // release() cancels the shared job, which makes await() throw here.
            Result.failure(Exception("ConnectionInterest released while waiting for Connected or Failure", c))
        }
    }

    suspend fun release() {
        // This function will basically block until all native access completes to maintain consistent results internally
        withContext(NonCancellable) {
            mutex.withLock {
                if (!isReleased) {
                    logConnectionInterest("Releasing")
                    // No more connection state updates
                    connectionListenJob.cancel()
                    // No more waiting for connected
                    waitForConnectedJob?.cancel()

                    // We need to keep track of the total count of interests since we want to only drop the connection if everybody has let go
                    val currentSubscriptions = interestCountMutex.withLock {
                        interestJob.cancelAndJoin()
                        // interestJob's collector is one of interestFlow's subscriptions, so once it
                        // has been cancelled and joined the count no longer includes it. Holding
                        // interestCountMutex keeps other interests from releasing meanwhile; with 3
                        // subscriptions this returns 2.
                        interestFlow.subscriptionCount.value
                    }

                    // If we were the last interest, wait until the native connection has disconnected
                    if (currentSubscriptions == 0) {
                        nativeDevice.connection.state.first { it == Connection.ConnectionState.Disconnected }
                    }
                    // The listen job is cancelled, so the final state is set manually for any active listeners
                    internalConnectionState.value = Connection.ConnectionState.Disconnected
                    logConnectionInterest("Released")
                }
            }
        }
    }

    private fun asyncWaitForConnectedOrFail(): Deferred<Result<Unit>> =
        scope.async {
            // first() takes whichever comes first, Connected or an error, then cancels both
            // collectors. Because connectionState replays its current value, an existing Connected
            // completes at once.
            channelFlow<Any> {
                connectionState
                    .filter { it is Connection.ConnectionState.Connected }
                    .onEach { send(it) }
                    .launchIn(this)

                connectingErrorFlow
                    .onEach { send(it) }
                    .launchIn(this)
            }.first().let { connectedOrError ->
                if (connectedOrError is Throwable) {
                    Result.failure<Unit>(connectedOrError)
                } else Result.success(Unit)
            }
        }.also {
            waitForConnectedJob = it
        }

    /**
     * Property initializers run in declaration order, so this must stay after
     * internalConnectionState, which it writes into as soon as it is launched.
     */
    private val connectionListenJob = nativeDevice.connection.state.onEach {
        internalConnectionState.emit(it)
    }.launchIn(scope)

    /**
     * This subscription is what makes this interest count in interestFlow.subscriptionCount.
     */
    private val interestJob = interestFlow.onEach { internalErrorFlow.emit(it) }.launchIn(scope)

    init {
        logConnectionInterest("New")
    }

    /**
     * Released means the state listener is no longer active; release() cancels it first, so later
     * calls to waitForConnectedOrFailure() fail at once.
     */
    internal val isReleased get() = !this.connectionListenJob.isActive

    private fun logConnectionInterest(status: String) {
        PrivacyLoggerImpl.debug(
            TAG,
            *with(LogExtensions) { SerialNumber(nativeDevice.serial).toTagLog() },
            Public("$serviceName: $status ConnectionInterest@$id")
        )
    }
}
