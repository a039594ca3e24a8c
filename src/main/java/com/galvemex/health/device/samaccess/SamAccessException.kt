/*
 * Represents failed device-object accesses as a sealed exception hierarchy. Each case carries a
 * reason from SamAccessExceptionReason, an underlying cause or a plain message. For the
 * reason-based cases, the reason's toString becomes the exception message, so a data-class or
 * data-object reason shows up in the message by its case name.
 */
package com.galvemex.health.device.samaccess

/**
 * A failed access to the device's objects.
 */
sealed class SamAccessException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class BadRequestException(val reason: SamAccessExceptionReason.BadRequest) : SamAccessException(reason.toString())
    class DeserializationException(override val cause: Throwable) : SamAccessException(cause.message, cause)
    class CommunicationException(val reason: SamAccessExceptionReason.CommunicationError) : SamAccessException(reason.toString())
    class UnknownException(message: String?) : SamAccessException(message)
}

sealed class SamAccessExceptionReason {
    sealed class BadRequest : SamAccessExceptionReason() {
        data class Common(val message: String) : BadRequest()
        data object Unsupported : BadRequest()
        data object EmptyArrayReadRequest : BadRequest()
    }

    sealed class CommunicationError : SamAccessExceptionReason() {
        data object NotConnected : CommunicationError()
        data class OperationFailure(val message: String) : CommunicationError()
    }
}
