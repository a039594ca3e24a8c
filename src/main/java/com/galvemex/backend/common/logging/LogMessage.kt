package com.galvemex.backend.common.logging

/**
 * A log text with its privacy: Public may be shared, Private may hold personal data. Messages of
 * the same kind and text are equal.
 */
sealed class LogMessage(val message: String) {
    override fun equals(other: Any?): Boolean =
        other is LogMessage && other.javaClass == javaClass && other.message == message

    override fun hashCode(): Int = 31 * javaClass.hashCode() + message.hashCode()
}

class Public(message: String) : LogMessage(message)

class Private(message: String) : LogMessage(message)
