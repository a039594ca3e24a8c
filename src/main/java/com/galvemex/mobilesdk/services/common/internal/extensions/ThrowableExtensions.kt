/*
 * Maps throwables to SMError and finds the innermost cause of an exception chain.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toSMError
import com.galvemex.mobilesdk.services.firmwareupdate.internal.convertToSMError
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * Checks MonitoringError first, then FirmwareUpdateError. Anything else becomes InternalError with
 * its message, or its class name when the message is null.
 */
internal fun Throwable.toSMError(): SMError =
    (this as? MonitoringError)?.toSMError()
        ?: (this as? FirmwareUpdateError)?.convertToSMError()
        ?: SMError.InternalError("Internal exception cause: ${message ?: this.javaClass.name}")

/**
 * Throwable keeps default equals, so the set detects the same instance met again. For A→B→A it
 * returns B instead of looping.
 */
internal fun Throwable.rootCause(): Throwable {
    var current: Throwable = this
    val seenTraces = mutableSetOf(this)
    while (true) {
        val cause = current.cause ?: return current
        // stop on cause cycles
        if (seenTraces.contains(cause)) {
            return current
        }
        current = cause
        seenTraces.add(current)
    }
}
