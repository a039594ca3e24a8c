package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

/**
 * A failure of the HP protocol.
 */
open class HpError(message: String? = null, cause: Throwable? = null) : ProtocolError(message, cause)

class HpWrongProtocolIdError(val actual: UByte?) : HpError("Not an HP packet: protocol id $actual")

class HpCommandIncorrectLengthError(val actualLength: Int, val expectedLength: Int) :
    HpError("HP command of $actualLength bytes, its length byte announces $expectedLength")

class HpCommandTypeUnknownError(val type: UByte) : HpError("Unknown HP command type $type")

/**
 * The device refused a command; [hpCommandResponse] holds its answer.
 */
class HpNackError(val hpCommandResponse: HpCommandResponse) :
    HpError("HP command ${hpCommandResponse.hpCommandType} answered with ${hpCommandResponse.ack}")

/**
 * A batch of HP requests failed; [results] holds the outcome of each request answered so far.
 */
class HpMultipleRequestsError(val results: List<Result<HpCommandResponse>>, cause: Throwable) :
    HpError("HP requests failed: ${cause.message}", cause)
