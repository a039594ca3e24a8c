package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * Receives log output from the core. Personal details belong in privacyContext, where each
 * LogMessage carries its own privacy level. Code 0 means unspecified.
 */
public interface PrivacyAppLogger {
    /**
     * @brief Log message sent from djinni interface
     *
     * @param severity Must be in verbose, debug, info, warning, error, fatal
     * @param tag Category of the message: RemoteControlLib, SharedComponentApi, FittingComponentApi, Firmware, Unknown
     * @param text User-visible description of the event (should not expose operator, patient, or provider data)
     * @param code Optional numeric code for unique identification of the event (use zero for unspecified)
     * @param privacyContext A list of tuples with context key value pairs for privacy analytics
     */
    public void logMessage(MessageSeverity severity, String tag, String text, int code, ArrayList<LogMessage> privacyContext);
}
