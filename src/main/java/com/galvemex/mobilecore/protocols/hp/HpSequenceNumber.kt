package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpSequenceNumberNotInLineError

/**
 * Numbers the HP commands sent and checks that the answers come back in the same order. Numbers
 * run from 0 to 255 and then start over.
 */
internal class HpSequenceNumber {
    private var nextToSend = 0
    private var nextToReceive = 0

    /**
     * The number for the next command; each read takes one.
     */
    val next: Int
        get() = nextToSend.also { nextToSend = (it + 1) % SIZE }

    fun check(received: Int): Result<Unit> {
        if (received != nextToReceive) {
            return Result.failure(HpSequenceNumberNotInLineError(received, nextToReceive))
        }
        nextToReceive = (nextToReceive + 1) % SIZE
        return Result.success(Unit)
    }

    /**
     * Whether every command sent has been answered.
     */
    fun checkComplete(): Boolean = nextToReceive == nextToSend

    fun reset() {
        nextToSend = 0
        nextToReceive = 0
    }

    private companion object {
        const val SIZE = 256
    }
}
