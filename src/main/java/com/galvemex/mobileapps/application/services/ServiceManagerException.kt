/*
 * Wraps service failures, keeping the cause and its SMError if one is found.
 */
package com.galvemex.mobileapps.application.services

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

public class ServiceManagerException private constructor(
    message: String,
    cause: Throwable,
    public val error: SMError?,
) : Exception(message, cause) {
    /**
     * Message "Failed" with cause message "timeout" becomes "Failed: timeout"; a null cause
     * message falls back to the cause's class name.
     */
    public constructor(message: String, cause: Throwable) : this(
        message = "$message: ${cause.message ?: cause::class.qualifiedName}",
        cause = cause,
        error = when (cause) {
            is SMException -> cause.error
            is ServiceManagerException -> cause.error
            else -> null
        }
    )
}
