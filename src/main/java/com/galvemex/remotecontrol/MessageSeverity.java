package com.galvemex.remotecontrol;

/**
 * @brief Severity of a log message.
 */
public enum MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
