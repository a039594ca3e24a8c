/*
 * Abstract layer holding two rendezvous channels: byte arrays travel down on inDown while
 * successes or failures travel up on outUp.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import kotlinx.coroutines.channels.Channel

abstract class BottomProtocol : Disposable, Resettable {
    val inDown = Channel<UByteArray>()
    val outUp = Channel<Result<UByteArray>>()

    /**
     * Cancels both channels, so any pending or later send or receive on them fails.
     */
    override suspend fun dispose() {
        inDown.cancel()
        outUp.cancel()
    }
}
