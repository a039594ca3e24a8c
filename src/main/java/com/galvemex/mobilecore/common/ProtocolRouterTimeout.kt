package com.galvemex.mobilecore.common

import com.galvemex.mobilecore.protocols.hp.HpRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Time limits of a send through the protocol router: a base time plus a share per byte to carry.
 */
object ProtocolRouterTimeout {
    private val BASE: Duration = 5.seconds
    private val PER_BYTE: Duration = 2.milliseconds

    fun getSendTimeout(data: UByteArray): Duration = BASE + PER_BYTE * data.size

    fun getSendTimeout(hpRequests: List<HpRequest>): Duration =
        BASE + PER_BYTE * hpRequests.sumOf { it.data.size + it.expectedResponseContentSize }
}
