/*
 * Message severities, declared from VERBOSE up to ERROR, so ordinal comparisons follow that order.
 */
package com.galvemex.backend.common

enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
