package com.galvemex.firmwareupdate.errors

/**
 * Failures of turning info-database attributes or backend values into the update's own models.
 */
sealed class ConversionError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class NothingToConvert(msg: String, cause: Throwable?) : ConversionError(msg, cause)
    class MissingAttribute(msg: String, val deviceIdentifier: String) : ConversionError(msg)
    class InvalidFormat(msg: String, val deviceIdentifier: String) : ConversionError(msg)
}
