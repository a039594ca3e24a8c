/*
 * Owns one Bluetooth link to a device and runs a credit-based flow control over it. initialize
 * connects if needed, subscribes to the receive-data and transmit-credit notifications, sends a
 * connect frame and the initial receive credits, and waits for the device's first transmit
 * credits. It then stores a State and starts three listeners in the injected scope. The receive
 * listener rebuilds responses and returns receive credits, the credit listener adds transmit
 * credits, and the transmit listener sends messages from inDown as credits allow. Results and
 * errors go to outUp, and dispose tears all of it down under the same mutex as initialize.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.BleConnectionState
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.gatt.GattError
import com.galvemex.mobilecore.common.FrogTimeout
import com.galvemex.mobilecore.protocols.BottomProtocol
import com.galvemex.mobilecore.protocols.errors.FrogAlreadyInitialized
import com.galvemex.mobilecore.protocols.errors.FrogConnectionTimeoutError
import com.galvemex.mobilecore.protocols.errors.FrogError
import com.galvemex.mobilecore.protocols.errors.FrogNotInitialized
import com.galvemex.mobilecore.protocols.errors.FrogSendMessageWaitingCreditsError
import com.galvemex.mobilecore.protocols.frog.frames.ConnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.ControlFrame
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.utils.ResetTimeoutError
import com.galvemex.mobilecore.utils.ResettableTimeout
import com.galvemex.mobilecore.utils.ResettableTimeoutImmediatelyError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements the `FroG` protocol.  As the transportation layer, the `FroG` protocol owns the
 * established connection to one peer. Establishing a connection to a peer is done using `initialize`.
 */
public class Frog @AssistedInject internal constructor(
    @param:Assisted private val scope: CoroutineScope,
    @param:Assisted internal val device: GalvemexBluetoothDevice,
    @Named("InitialCredits") private val initialCredits: Int,
    internal val txCreditsResettableTimeout: @JvmSuppressWildcards ResettableTimeout,
    frogLoggerFactory: FrogLoggerFactory,
) : BottomProtocol() {

    /**
     * Contains all the variables that are valid for one connection between `Frog` and the galvemex device.
     */
    internal data class State(
        val responseBuffer: FrogResponseBuffer,
        val txCreditsFlow: MutableStateFlow<Int>,
        val listenForRxDataJob: Job,
        val listenForTxCreditsJob: Job,
        val listenForTxDataJob: Job,
    ) {

        /**
         * Resets the response buffer of this connection.
         */
        suspend fun reset() {
            responseBuffer.reset()
        }
    }

    /**
     * Null means not initialized. Only the end of a successful initialize sets it, and dispose
     * clears it, both while holding stateMutex.
     */
    private var state: State? = null

    internal val logger: FrogLogger = frogLoggerFactory.create(device.deviceId)

    /**
     * Serializes initialize, reset and dispose. kotlinx Mutex is not reentrant, so code holding it
     * must not call any of these three again.
     */
    private val stateMutex = Mutex()

    /**
     * Connects to the device if needed, registers for the FroG notifications and exchanges the
     * initial credits. Fails with [FrogAlreadyInitialized] if a connection is already set up.
     */
    public suspend fun initialize(): Result<Unit> {
        // Any exception in the locked block, from getOrThrow or from the credit wait timing out,
        // reaches the catch below, which undoes registrations and disconnects. The
        // already-initialized return leaves before that cleanup.
        try {
            stateMutex.withLock {
                if (state != null) {
                    return Result.failure(FrogAlreadyInitialized())
                }

                // A failed connect throws through getOrThrow, so no notification is registered
                // after a connect error.
                if (device.connectionState.value != BleConnectionState.CONNECTED) {
                    device.connect().getOrThrow()
                }

                // Both subscriptions exist before the connect frame is written, so the device's
                // answer can be seen. Credit notifications that decode to zero or less are
                // filtered out, both here and in the running credit listener.
                val rxDataFlow = device.registerForNotifications(FrogService.rxDataCharacteristic).getOrThrow()
                val txCreditsNotifications = device.registerForNotifications(FrogService.txCreditsCharacteristic)
                    .getOrThrow()
                    .map { it.toTxCredits() }
                    .filter { it > 0 }

                // Sends the connect frame and the initial Rx credits ([initialCredits]) and waits
                // for the initial Tx credits sent by the device:
                //
                // ┌────────┐                       ┌────────┐
                // │  core  │                       │ device │
                // └────────┘                       └────────┘
                //     │             Connect             ┊
                //     ├────────────────────────────────>┊
                //     ┊           Init Credits          ┊
                //     ┊<- - - - - - - - - - - - - - - - ┤
                //     ┊              Credits            ┊
                //     ├────────────────────────────────>┊
                val initialTxCredits = waitForTxCreditsResponse(
                    initializationBlock = {
                        logger.logConnectFrame()
                        val connectFrameRaw: UByteArray = ConnectFrame().raw
                        device.writeValue(FrogService.txDataCharacteristic, connectFrameRaw)
                            .getOrThrow()
                        logger.logInitialCredits(initialCredits)
                        sendRxCredits(initialCredits).getOrThrow()
                    },
                    txCreditsFlow = txCreditsNotifications,
                    rxDataFlow = rxDataFlow,
                ).getOrThrow()
                // Each connection gets a fresh buffer and credit flow. The mutex is shared only by
                // the credit listener and the transmit listener.
                val responseBuffer = FrogResponseBuffer()
                val txCreditsFlow = MutableStateFlow(initialTxCredits)
                val txCreditsMutex = Mutex()

                // The jobs run in the caller's scope, so they outlive initialize and stop only
                // when dispose cancels them.
                val state = State(
                    responseBuffer = responseBuffer,
                    txCreditsFlow = txCreditsFlow,
                    listenForRxDataJob = scope.launch {
                        listenForRxData(rxDataFlow, responseBuffer)
                    },
                    listenForTxCreditsJob = scope.launch {
                        listenForTxCredits(
                            txCreditsNotifications,
                            txCreditsFlow,
                            txCreditsMutex,
                        )
                    },
                    listenForTxDataJob = scope.launch {
                        listenForTxData(
                            txCreditsFlow = txCreditsFlow,
                            txCreditsMutex = txCreditsMutex,
                        )
                    },
                )
                // Assigned after all three listeners are launched, so an earlier failure leaves
                // state null and initialize can be retried.
                this@Frog.state = state
                logger.logConnected()
                return Result.success(Unit)
            }
        } catch (e: Exception) {
            // Runs for every failure, even when the device was already connected before initialize
            // was called.
            device.unregisterForNotifications(FrogService.rxDataCharacteristic)
            device.unregisterForNotifications(FrogService.txCreditsCharacteristic)
            device.disconnect()

            // Only the initial-credit wait in waitForTxCreditsResponse uses withTimeout here, and
            // its expiry is wrapped in FrogConnectionTimeoutError. Other exceptions are returned
            // unchanged.
            val error = if (e is TimeoutCancellationException) {
                FrogConnectionTimeoutError(e)
            } else {
                e
            }
            return Result.failure(error)
        }
    }

    /**
     * Resets the response buffer of the current connection, if there is one.
     */
    override suspend fun reset() {
        // Inside the receiver lambda, reset resolves to State.reset. Without a connection nothing
        // runs.
        withStateLockedOrNull { reset() }
    }

    /**
     * This implementation of `dispose` will release the used resources: it tells the peer to
     * disconnect, unregisters the notifications, stops the listeners and disconnects the device.
     */
    override suspend fun dispose() {
        // Without a connection this does nothing, so a second dispose is harmless.
        withStateLockedOrNull {
            super.dispose()
            // Tell the other side to throw out its `Frog` instance, too.
            if (device.connectionState.value == BleConnectionState.CONNECTED) {
                // The disconnect message is bounded by a timeout whose null result is ignored, so
                // teardown continues even if the peer never acknowledges.
                withTimeoutOrNull(FrogTimeout.SEND_DISCONNECT_MESSAGE) {
                    sendDisconnectMessage()
                }
            }

            device.unregisterForNotifications(FrogService.rxDataCharacteristic)
            device.unregisterForNotifications(FrogService.txCreditsCharacteristic)

            // One shared exception cancels all three listeners.
            val exception = CancellationException("FroG has been disposed")
            listenForTxCreditsJob.cancel(exception)
            listenForRxDataJob.cancel(exception)
            listenForTxDataJob.cancel(exception)
            // Cleared before the device disconnect, so after dispose returns a new initialize no
            // longer fails with FrogAlreadyInitialized.
            state = null
            device.disconnect()
        }
    }

    private suspend fun listenForRxData(
        rxDataFlow: Flow<UByteArray>,
        responseBuffer: FrogResponseBuffer,
    ) {
        // Counts received bytes not yet returned to the peer as receive credits. It is local to
        // this listener.
        val rxCreditsFlow = MutableStateFlow(0)
        rxDataFlow
            .onEach { bytes ->
                txCreditsResettableTimeout.reset()
                when {
                    // Control frames are recognized only at a response boundary. While a response
                    // is partly assembled, every packet goes to the buffer.
                    responseBuffer.isEmpty() && ControlFrame.isControlFrame(bytes) -> {
                        // control frame
                        logger.logControlFrameReceived(bytes)
                        // Any control frame other than a disconnect message ends the collection.
                        bytes.toDisconnectMessage() ?: throw FrogNotInitialized()
                        // Reached only when the control frame decodes as a disconnect message. Any
                        // other control frame throws FrogNotInitialized, which the catch below
                        // reports, and that ends collection.
                        logger.logDisconnectMessageReceived()
                        // A disconnect from the peer tears this side down too.
                        dispose()
                    }

                    else -> {
                        // A failed add is reported, but the packet's bytes are still counted as
                        // receive credits below.
                        responseBuffer.add(bytes)
                            .onSuccess {
                                if (responseBuffer.isResponseComplete) {
                                    // A finished response is merged into one payload, sent upward,
                                    // and the buffer is cleared for the next one.
                                    outUp.send(Result.success(with(DataFrame) { responseBuffer.frames.merge() }))
                                    responseBuffer.reset()
                                }
                            }
                            .onFailure {
                                notifyError(it)
                            }

                        // Credits are counted in bytes. For example, two 20-byte packets raise the
                        // count from 0 to 40.
                        rxCreditsFlow.update { it + bytes.size }
                        // A failed credit write is only reported. Collection goes on, and the
                        // unsent count is retried on the next packet.
                        sendNewlyAvailableRxCredits(rxCreditsFlow = rxCreditsFlow)
                            .onFailure { notifyError(it) }
                    }
                }
            }
            .catch { error ->
                notifyError(error)
            }
            .collect()
    }

    private suspend fun listenForTxCredits(
        txCreditsNotifications: Flow<Int>,
        txCreditsFlow: MutableStateFlow<Int>,
        txCreditsMutex: Mutex,
    ) {
        // Each positive credit notification is handed to onTxCredits together with the mutex
        // shared with the transmit listener.
        txCreditsNotifications
            .onEach {
                onTxCredits(
                    txCreditsMutex = txCreditsMutex,
                    logger = logger,
                    txCreditsFlow = txCreditsFlow,
                    txCredits = it,
                )
            }
            .collect()
    }

    private suspend fun listenForTxData(
        txCreditsFlow: MutableStateFlow<Int>,
        txCreditsMutex: Mutex,
    ) {
        // Each message from inDown is handled on its own, so an error drops only the remaining
        // frames of that message.
        for (bytes in inDown) {
            try {
                // Frames are sized by the current MTU and sent in order, each only after enough
                // transmit credits are available.
                with(DataFrame) { bytes.splitInDataFrames(device.getMtu()) }
                    .forEach {
                        // Suspends until the credit count reaches the frame's size, or the
                        // resettable timeout fails.
                        waitForEnoughCredits(
                            txCreditsFlow = txCreditsFlow,
                            requiredCredits = it.size,
                        )
                        // A failed write throws and skips the rest of this message's frames.
                        device.writeValue(FrogService.txDataCharacteristic, it.data).getOrThrow()

                        // Successfully sent data frame. The peer is now consuming `size` Tx credits.
                        txCreditsMutex.withLock {
                            // Credits are taken only after a successful write. For example, 100
                            // credits minus a 20-byte frame leaves 80.
                            txCreditsFlow.update { current -> current - it.size }
                        }
                    }
            } catch (e: Exception) {
                // A ResetTimeoutError becomes FrogSendMessageWaitingCreditsError, and every other
                // exception is reported unchanged. The loop then continues with the next message.
                notifyError(
                    when (e) {
                        is GattError, is FrogError -> e
                        is ResetTimeoutError -> FrogSendMessageWaitingCreditsError()
                        is CancellationException -> e
                        else -> e
                    },
                )
            }
        }
    }

    private suspend fun sendNewlyAvailableRxCredits(
        rxCreditsFlow: MutableStateFlow<Int>,
    ): Result<Unit> {

        // Credits are returned only once the count exceeds half of initialCredits, using integer
        // division. With initialCredits 100, a count of 30 sends nothing, while a count of 60
        // sends 60.
        val oldValue = rxCreditsFlow.value
        val newValue = oldValue.takeIf { it > initialCredits / 2 }

        if (newValue == null) {
            return Result.success(Unit)
        }
        // The count is lowered only after a successful write. After a failure it stays and is
        // offered again on the next packet.
        return sendRxCredits(rxCredits = newValue).onSuccess {
            // We have now sent `credits` value to the peer. This
            // means that the peer may now
            // assume that we have made room for `credits` slots in our
            // receive queue. We now have less room for receiving
            // data and notify the peer about that as soon as we have 50% of
            // that room again available.
            rxCreditsFlow.update { current -> current - newValue }
        }
    }

    private suspend fun sendRxCredits(rxCredits: Int): Result<Unit> {
        // The credits are logged whether or not the write succeeded, and the write's result is
        // returned unchanged.
        val creditsData = rxCredits.toCreditsByteArray()
        val writeValue = device.writeValue(FrogService.rxCreditsCharacteristic, creditsData)
        logger.logCreditsSent(creditsData)
        return writeValue
    }

    private suspend fun waitForTxCreditsResponse(
        initializationBlock: suspend () -> Unit,
        txCreditsFlow: Flow<Int>,
        rxDataFlow: Flow<UByteArray>,
    ): Result<Int> {
        // The timeout covers the whole exchange, including the connect frame and initial credits
        // written by initializationBlock. On expiry it throws TimeoutCancellationException, which
        // initialize maps.
        return withTimeout(FrogTimeout.WAIT_FOR_INITIAL_CREDITS) {
            waitForInitialTxCredits(
                txCreditsFlow = txCreditsFlow,
                rxDataFlow = rxDataFlow,
                frog = this@Frog,
                initializationBlock = initializationBlock,
            )
        }
    }

    @Throws(ResettableTimeoutImmediatelyError::class)
    private suspend fun waitForEnoughCredits(
        txCreditsFlow: StateFlow<Int>,
        requiredCredits: Int,
    ) {
        // When enough credits are already available, the frame is sent without waiting.
        if (txCreditsFlow.value < requiredCredits) {
            this@Frog.logger.logWaitingForCredits(txCreditsFlow.value, requiredCredits)
            // Only this wait is bounded by txCreditsResettableTimeout, which incoming receive data
            // keeps resetting.
            txCreditsResettableTimeout.withResettableTimeout(
                block = waitForEnoughCreditsAction(
                    txCreditsFlow = txCreditsFlow,
                    frog = this@Frog,
                    requiredCredits = requiredCredits,
                ),
            )
        }
    }

    /**
     * Every error is both logged and sent upward as a failed Result.
     */
    private suspend fun notifyError(error: Throwable) {
        logger.logError(error)
        outUp.send(Result.failure(error))
    }

    /**
     * Returns null without running action when there is no connection. Otherwise it runs action
     * with the current State as receiver while holding stateMutex.
     */
    private suspend fun <T> withStateLockedOrNull(action: suspend State.() -> T): T? = stateMutex.withLock {
        state?.run {
            action()
        }
    }
}
