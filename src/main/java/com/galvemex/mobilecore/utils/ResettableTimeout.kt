/*
 * Runs a suspending block under a time limit that can be pushed back: the block races a looping
 * delay, and whichever finishes first decides the result. Calls to reset() restart the countdown,
 * and the mutex lets only one guarded block run at a time per instance.
 */
package com.galvemex.mobilecore.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ResettableTimeout(private val timeMillis: Long) {
    private enum class Trigger {
        RESET, FINISHED
    }

    private val resetEvents = MutableSharedFlow<Trigger>()
    private val mutex = Mutex()

    internal suspend fun <T> withResettableTimeout(block: suspend () -> T): T = mutex.withLock(this) {
        // A zero or negative limit throws before the block starts.
        if (timeMillis <= 0) throw ResettableTimeoutImmediatelyError()

        // first() returns the block's value or rethrows the timeout error, cancelling the other
        // flow.
        return merge(
            flow { emit(block()) },
            // if timed out, throw exception
            flow {
                resettableDelay()
                throw ResettableTimeoutError(timeMillis)
            }
        ).first()
    }

    suspend fun reset() {
        resetEvents.emit(Trigger.RESET)
    }

    private suspend fun resettableDelay() {
        while (true) {
            val trigger = merge(
                flow { delay(timeMillis); emit(Trigger.FINISHED) },
                resetEvents
            ).first()
            // A RESET restarts the full wait, so a 1000 ms limit reset at 800 ms expires at 1800
            // ms.
            if (trigger == Trigger.FINISHED) break
        }
    }

    override fun toString() = "${javaClass.simpleName}(timeMillis=$timeMillis)"
}
