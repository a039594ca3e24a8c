/*
 * Severity levels of log messages, declared from VERBOSE up to ERROR.
 */
package com.galvemex.firmwareupdate.log

enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
