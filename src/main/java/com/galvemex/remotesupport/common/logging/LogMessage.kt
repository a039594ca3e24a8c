package com.galvemex.remotesupport.common.logging

/**
 * A part of a log line with its privacy level.
 */
sealed class LogMessage(val message: String) {
    override fun toString() = message
}

/** Text without personal information. */
class Public(message: String) : LogMessage(message)

/** Text with personal information. */
class Private(message: String) : LogMessage(message)

/** A device serial number. */
class SerialNumber(message: String) : LogMessage(message)
