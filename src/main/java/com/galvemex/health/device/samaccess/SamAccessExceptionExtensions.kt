/*
 * Turns sam access failures into HealthError values. The exception mapping takes each exception's
 * reason or cause and hands it on: reasons go to the reason mapping below, and the deserialization
 * cause goes to an imported toHealthError extension. Both mappings must therefore be changed
 * together.
 */
package com.galvemex.health.device.samaccess

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.extensions.toHealthError

/**
 * There is no else branch, so adding a new exception subtype fails to compile until it is mapped
 * here. A null message becomes an empty string.
 */
fun SamAccessException.toHealthError(): HealthError = when (this) {
    is SamAccessException.BadRequestException -> this.reason.toHealthError()
    is SamAccessException.DeserializationException -> this.cause.toHealthError()
    is SamAccessException.CommunicationException -> this.reason.toHealthError()
    is SamAccessException.UnknownException -> HealthError.InternalFailure(this.message.orEmpty())
}

/**
 * Only Unsupported becomes InvalidRequest, and connection problems become CommunicationFailure.
 * Other bad-request reasons become InternalFailure, with EmptyArrayReadRequest putting its class
 * name in the text.
 */
fun SamAccessExceptionReason.toHealthError(): HealthError = when (this) {
    is SamAccessExceptionReason.BadRequest.Common -> HealthError.InternalFailure(this.message)
    is SamAccessExceptionReason.BadRequest.Unsupported -> HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
    is SamAccessExceptionReason.BadRequest.EmptyArrayReadRequest -> HealthError.InternalFailure("Unable to operate due to a bad request, the reason is ${this@toHealthError::class.simpleName}")
    is SamAccessExceptionReason.CommunicationError.NotConnected -> HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
    is SamAccessExceptionReason.CommunicationError.OperationFailure -> HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.OperationFailure(this.message))
}
