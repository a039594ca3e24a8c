/*
 * Orders log severities from VERBOSE up to ERROR for PrivacyAppLoggerAccess.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
