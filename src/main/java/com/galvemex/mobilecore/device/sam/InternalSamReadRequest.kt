package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * Represents a SAM read request and the HP requests it performs.
 */
data class InternalSamReadRequest(
    val samRequest: SamReadRequest,
    val hpRequests: List<HpRequest>
)
