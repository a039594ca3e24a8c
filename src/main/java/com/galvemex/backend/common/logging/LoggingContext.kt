/*
 * Carries a log tag, an optional logging facility and extra public messages, attached to HTTP
 * requests so the network layer can log under the caller's tag.
 */
package com.galvemex.backend.common.logging

data class LoggingContext(val tag: String, val loggingFacility: LoggingFacility?, val messages: Array<Public> = arrayOf()) {

    // Messages are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoggingContext

        if (tag != other.tag) return false
        if (loggingFacility != other.loggingFacility) return false
        if (!messages.contentEquals(other.messages)) return false

        return true
    }

    /**
     * hashCode hashes the array contents to match equals, and a null facility contributes 0.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (loggingFacility?.hashCode() ?: 0)
        result = 31 * result + messages.contentHashCode()
        return result
    }
}
