package com.galvemex.firmwareupdate.log

/**
 * One part of a log entry, classified by how private its text is.
 */
sealed interface LogMessage {
    val message: String
}

/** Text that may be logged as it is. */
data class Public(override val message: String) : LogMessage

/** Text that must not leave the device unredacted. */
data class Private(override val message: String) : LogMessage

/** A device serial number or id. */
data class SerialNumber(override val message: String) : LogMessage
