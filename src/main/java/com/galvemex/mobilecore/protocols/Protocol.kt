package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A layer of the stack: packets from below enter at [inUp] and leave unpacked at [outUp], packets
 * from above enter at [inDown] and leave packed at [outDown].
 */
abstract class Protocol(scope: CoroutineScope) : Disposable, Resettable {
    val inUp: Channel<Result<UByteArray>> = Channel()
    val inDown: Channel<UByteArray> = Channel()

    val outUp: ReceiveChannel<Result<UByteArray>> by lazy { scope.unpack(inUp) }
    val outDown: ReceiveChannel<UByteArray> by lazy { scope.pack(inDown) }

    protected abstract fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>): ReceiveChannel<Result<UByteArray>>

    protected abstract fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>): ReceiveChannel<UByteArray>

    override suspend fun reset() = Unit

    override suspend fun dispose() {
        outDown.cancel()
        outUp.cancel()
        inUp.cancel()
        inDown.cancel()
    }
}
