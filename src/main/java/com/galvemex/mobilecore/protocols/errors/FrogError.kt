/*
 * FroG transport errors. A FrogError given only a cause takes the cause's message, while the
 * connection failures below extend FrogConnectionError.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.frog.frames.VersionMismatchDisconnectFrame

/**
 * A failure of the FroG transport.
 */
open class FrogError(cause: Throwable? = null, message: String? = cause?.message) : ProtocolError(message, cause)

class FrogAlreadyInitialized : FrogError(message = "FroG is already initialised")

class FrogNotInitialized : FrogError(message = "FroG is not initialised")

class FrogResponsePduTooBigError(val size: Int) :
    FrogError(message = "FroG message of $size bytes exceeds the maximum payload size")

class FrogResponseUnexpectedSizeError : FrogError(message = "FroG message is longer than announced")

class FrogSendMessageWaitingCreditsError : FrogError(message = "No Tx credits arrived in time to send")

class FrogConnectionAbortedByHostError : FrogConnectionError()

class FrogConnectionVersionMismatchError(val disconnectFrame: VersionMismatchDisconnectFrame) : FrogConnectionError() {
    /**
     * Built once at construction from the disconnect frame, so a peer at version 2.1 yields a
     * message ending in 2.1.
     */
    override val message: String =
        "FroG version mismatch, the peer speaks ${disconnectFrame.majorVersion}.${disconnectFrame.minorVersion}"
}

class FrogConnectionLackResourcesError : FrogConnectionError()

class FrogConnectionGeneralError : FrogConnectionError()

/**
 * Keeps the timeout's cause for the caller.
 */
class FrogConnectionTimeoutError(cause: Throwable) : FrogConnectionError(cause)
