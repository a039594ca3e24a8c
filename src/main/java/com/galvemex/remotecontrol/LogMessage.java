package com.galvemex.remotecontrol;

/**
 * @brief A log message is defined by a string containing the message and the privacy level for it.
 * The prviacy level can be public if the message does not contain any personal health information (PII),
 * limited, if it can be shared with healthcare privacy and autonomous if it contains PII.
 */
public final class LogMessage {

    /**
     * message and privacyLevel must be non-null, since equals and hashCode dereference both.
     */
    public LogMessage(
            String message,
            MessagePrivacy privacyLevel) {
        this.message = message;
        this.privacyLevel = privacyLevel;
    }



    public String getMessage() {
        return message;
    }

    public MessagePrivacy getPrivacyLevel() {
        return privacyLevel;
    }

    final String message;

    final MessagePrivacy privacyLevel;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LogMessage)) {
            return false;
        }
        LogMessage o = (LogMessage) other;
        // The privacy level is an enum compared by identity. The same text with different levels
        // is unequal.
        return this.message.equals(o.message) &&
            this.privacyLevel == o.privacyLevel;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + message.hashCode();
        __result = 31 * __result + privacyLevel.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        // The output includes the raw message text whatever its privacy level, so it is only as
        // shareable as that level allows.
        return "LogMessage{" +
                "message=" + message +
                "," + "privacyLevel=" + privacyLevel +
        "}";
    }

}
