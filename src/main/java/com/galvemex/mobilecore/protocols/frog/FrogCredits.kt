package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.protocols.errors.FrogConnectionError
import com.galvemex.mobilecore.protocols.frog.frames.HostDisconnectFrame
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The Tx credits a credits notification grants; -1 for a notification of the wrong size.
 */
internal fun UByteArray.toTxCredits(): Int = toCreditsInt()

/**
 * Listens for the device's first Tx credits, runs [initializationBlock] (connect frame and initial
 * Rx credits) and returns the credits. A disconnect frame the device answers with instead fails
 * with the matching [FrogConnectionError].
 */
internal suspend fun waitForInitialTxCredits(
    txCreditsFlow: Flow<Int>,
    rxDataFlow: Flow<UByteArray>,
    frog: Frog,
    initializationBlock: suspend () -> Unit,
): Result<Int> = coroutineScope {
    val answer = CompletableDeferred<Result<Int>>()
    // Both listeners subscribe (undispatched) before the device is asked to answer, so neither
    // the credits nor a disconnect frame can arrive unheard.
    val listeners = listOf(
        launch(start = CoroutineStart.UNDISPATCHED) { answer.complete(Result.success(txCreditsFlow.first())) },
        launch(start = CoroutineStart.UNDISPATCHED) {
            val disconnect = rxDataFlow.mapNotNull { it.toDisconnectMessage() }.first()
            answer.complete(Result.failure(FrogConnectionError.fromDisconnectFrame(disconnect)))
        },
    )
    initializationBlock()
    answer.await().also { listeners.forEach { it.cancel() } }
        .onSuccess { frog.logger.logCreditsReceived(it, it) }
}

/**
 * The wait for a frame of [requiredCredits] bytes: it ends once that many Tx credits are there.
 */
internal fun waitForEnoughCreditsAction(
    txCreditsFlow: StateFlow<Int>,
    frog: Frog,
    requiredCredits: Int,
): suspend () -> Int = {
    txCreditsFlow.first { it >= requiredCredits }.also {
        frog.logger.logCreditsReceived(it, it)
    }
}

/**
 * Adds the Tx credits the device granted.
 */
internal suspend fun onTxCredits(
    txCreditsMutex: Mutex,
    logger: FrogLogger,
    txCreditsFlow: MutableStateFlow<Int>,
    txCredits: Int,
) {
    txCreditsMutex.withLock {
        txCreditsFlow.update { it + txCredits }
        logger.logCreditsReceived(txCredits, txCreditsFlow.value)
    }
}

/**
 * Tells the device that this side closes the connection.
 */
internal suspend fun Frog.sendDisconnectMessage(): Result<Unit> {
    return device.writeValue(FrogService.txDataCharacteristic, HostDisconnectFrame().raw)
}
