package com.galvemex.nativemonitoring.requiredinterface

/**
 * One part of a log line; its class tells the logger how private its text is.
 */
sealed class LogMessage {
    abstract val message: String
}

/** Text that may be logged as it is. */
data class Public(override val message: String) : LogMessage()

/** Text that must not leave the device unprotected. */
data class Private(override val message: String) : LogMessage()

/** A device serial number. */
data class SerialNumber(override val message: String) : LogMessage()

/** The level of a log line. */
enum class MessageSeverity { VERBOSE, DEBUG, INFO, WARNING, ERROR }
