/*
 * Holds the log tag and the messages that a `FirmwareUpdateApi` call attaches to its request for
 * `FirmwareUpdateLoggingInterceptor`.
 */
package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.log.LogMessage

internal data class LoggingContext(
    val tag: String,
    val messages: Array<LogMessage> = emptyArray()
) {
    constructor(tag: String, message: LogMessage) : this(tag, arrayOf(message))

    /**
     * A data class would compare the arrays by reference, so equality compares their contents
     * instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoggingContext

        if (tag != other.tag) return false
        if (!messages.contentEquals(other.messages)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Uses the content hash of the array so that hashing agrees with `equals`.
        result = 31 * result + messages.contentHashCode()
        return result
    }
}
