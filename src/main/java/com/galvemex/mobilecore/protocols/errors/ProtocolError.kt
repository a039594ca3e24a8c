package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.Layer
import com.galvemex.mobilecore.protocols.hp.HpRequest
import kotlin.time.Duration

/**
 * A failure of the protocol stack.
 */
abstract class ProtocolError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * An error after which the buffered state of the protocols cannot be trusted, so the router resets
 * them.
 */
interface CriticalError

/**
 * The first byte of a packet names no known protocol.
 */
open class ProtocolTypeUnknownError(val actual: UByte?) : ProtocolError("Unknown protocol id $actual")

/**
 * The peer uses a protocol that this side does not implement.
 */
class ProtocolNotSupportedError(val id: UByte?) : ProtocolError("Protocol $id is not supported")

class RouteUpProtocolTypeUnknownError(error: ProtocolTypeUnknownError, val layer: Layer) :
    ProtocolTypeUnknownError(error.actual)

class RouteDownProtocolTypeUnknownError(error: ProtocolTypeUnknownError, val layer: Layer) :
    ProtocolTypeUnknownError(error.actual)

class ProtocolRouterNotInitialisedError : ProtocolError("The protocol router is not initialised")

class ProtocolRouterInitialisationFailedError(cause: Throwable) :
    ProtocolError("The protocol router could not be initialised", cause)

class ProtocolRouterDisconnectionError(cause: Throwable) : ProtocolError("The connection was lost", cause)

class ProtocolRouterUnexpectedError(reason: String) : ProtocolError(reason)

class ProtocolRouterSendTimeoutError(val hpRequests: List<HpRequest>, val timeout: Duration) :
    ProtocolError("${hpRequests.size} HP requests got no answer within $timeout")

class ProtocolRouterSendFragmentTimeoutError(val timeout: Duration) :
    ProtocolError("A fragment could not be sent within $timeout")
