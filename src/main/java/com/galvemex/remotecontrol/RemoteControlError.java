/*
 * Immutable error value pairing an error code with the log messages gathered for it, compared and
 * hashed by both.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * @brief Object for containing information about Remote Control Errors.
 */
public final class RemoteControlError {

    public RemoteControlError(
            RemoteControlErrorCode errorCode,
            ArrayList<LogMessage> logMessages) {
        // Both arguments are kept as given and must be non-null, because equals calls
        // logMessages.equals and hashCode calls hashCode on each field.
        this.errorCode = errorCode;
        this.logMessages = logMessages;
    }



    /**
     * @brief Error code.
     */
    public RemoteControlErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * @brief log messages associated to the error.
     */
    public ArrayList<LogMessage> getLogMessages() {
        return logMessages;
    }

    final RemoteControlErrorCode errorCode;

    final ArrayList<LogMessage> logMessages;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RemoteControlError)) {
            return false;
        }
        RemoteControlError o = (RemoteControlError) other;
        // The code is compared by reference with ==, and the message lists element by element in
        // order, so the same messages in another order make two errors unequal.
        return this.errorCode == o.errorCode &&
            this.logMessages.equals(o.logMessages);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + errorCode.hashCode();
        __result = 31 * __result + logMessages.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "RemoteControlError{" +
                "errorCode=" + errorCode +
                "," + "logMessages=" + logMessages +
        "}";
    }

}
