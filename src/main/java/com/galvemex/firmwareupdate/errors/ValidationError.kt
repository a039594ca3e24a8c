package com.galvemex.firmwareupdate.errors

/**
 * A requirement could not be checked, e.g. a device answered with unreadable data.
 */
class ValidationError(message: String, cause: Throwable? = null) : Exception(message, cause)
