package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

/**
 * Represents a SAM read request and the HP responses it received.
 */
data class InternalSamReadResponse(
    val samRequest: SamReadRequest,
    val hpRequests: List<HpRequest>,
    val hpCommandResponses: List<HpCommandResponse>
)
