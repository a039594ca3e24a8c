package com.galvemex.logandevicesupport.requiredInterface

/**
 * One part of an LDS log message with its privacy class: Public may be shared, Private may hold
 * personal data and SerialNumber is a device serial number.
 */
sealed class LogMessage(val message: String) {
    override fun toString(): String = message
}

class Public(message: String) : LogMessage(message)

class Private(message: String) : LogMessage(message)

class SerialNumber(message: String) : LogMessage(message)

enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
