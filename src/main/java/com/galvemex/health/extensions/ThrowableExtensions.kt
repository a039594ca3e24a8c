/*
 * Turns throwables into debug messages and HealthError values, using an empty string wherever a
 * message is missing.
 */
package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.samaccess.SamAccessException
import com.galvemex.health.device.samaccess.toHealthError
import com.galvemex.health.logger.debugging.DebugMessage

fun Throwable.messageOrEmpty(): String {
    return message ?: ""
}

/**
 * The class name goes into a public entry, while the exception message goes into a private one.
 */
internal fun Throwable.asDebugMessages(): Array<DebugMessage> {
    return arrayOf(
        DebugMessage.publicMessage("Exception: ${this.javaClass.simpleName}, message: "),
        DebugMessage.privateMessage(messageOrEmpty())
    )
}

/**
 * A SamAccessException uses its own conversion, and null gives InternalFailure with an empty
 * message.
 */
fun Throwable?.toHealthError(): HealthError = when(this) {
    is SamAccessException -> this.toHealthError()
    null -> HealthError.InternalFailure("")
    else -> HealthError.InternalFailure(this.messageOrEmpty())
}
