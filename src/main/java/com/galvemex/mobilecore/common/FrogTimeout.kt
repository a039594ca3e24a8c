package com.galvemex.mobilecore.common

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Time limits of the FroG transport.
 */
object FrogTimeout {
    val WAIT_FOR_INITIAL_CREDITS: Duration = 5.seconds
    val SEND_DISCONNECT_MESSAGE: Duration = 1.seconds

    /**
     * How long a frame may wait for Tx credits; every received frame starts the wait again.
     */
    val WAIT_FOR_TX_CREDITS: Duration = 10.seconds
}
