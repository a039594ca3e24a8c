package com.galvemex.backend.common.logging

import com.galvemex.backend.common.MessageSeverity

/**
 * Receives the log messages of the backend calls; handed in by the caller through LoggingContext.
 */
fun interface LoggingFacility {
    fun logMessage(severity: MessageSeverity, tag: String, vararg messages: LogMessage)
}
