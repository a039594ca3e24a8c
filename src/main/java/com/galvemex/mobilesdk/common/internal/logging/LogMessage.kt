package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy

/**
 * A part of a log line with its privacy; a logger allowing less privacy logs [redacted] instead.
 */
sealed class LogMessage(val message: String, val privacy: LogMessagePrivacy) {
    abstract val redacted: String
}

class Public(message: String) : LogMessage(message, LogMessagePrivacy.PUBLIC) {
    override val redacted: String get() = message
}

class Private(message: String) : LogMessage(message, LogMessagePrivacy.PRIVATE) {
    override val redacted: String get() = "<private>"
}

class SerialNumber(message: String) : LogMessage(message, LogMessagePrivacy.SERIAL_NUMBER) {
    override val redacted: String get() = LogMessageSerialNumberMatcher.addAndRedact(message)
}

/**
 * Gives each serial number a stable placeholder, so redacted logs still tell devices apart.
 */
object LogMessageSerialNumberMatcher {
    private val placeholders = LinkedHashMap<String, String>()

    @Synchronized
    fun addAndRedact(serialNumber: String): String =
        placeholders.getOrPut(serialNumber) { "SN${placeholders.size + 1}" }
}

object LogExtensions {
    /** The serial number as a log tag: "[" serial number "]". */
    fun SerialNumber.toTagLog(): Array<LogMessage> = arrayOf(Public("["), this, Public("]"))

    @JvmName("toTagLogOf")
    fun toTagLog(serialNumber: SerialNumber): Array<LogMessage> = serialNumber.toTagLog()
}
