/*
 * Holder of a warning code, its log messages and a map from string keys to string lists, with
 * value equality over all three; BinauralWarning holds up to three of these, any of which may be
 * null. The collections are stored and returned as the caller's own references, so changes to them
 * alter equals and hashCode.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief Object for containing information about Remote Control Warnings.
 */
public final class RemoteControlWarning {

    public RemoteControlWarning(
            RemoteControlWarningCode warningCode,
            ArrayList<LogMessage> logMessages,
            HashMap<String, ArrayList<String>> info) {
        this.warningCode = warningCode;
        this.logMessages = logMessages;
        this.info = info;
    }



    /**
     * @brief Warning code.
     */
    public RemoteControlWarningCode getWarningCode() {
        return warningCode;
    }

    /**
     * @brief log messages associated to the warning.
     */
    public ArrayList<LogMessage> getLogMessages() {
        return logMessages;
    }

    public HashMap<String, ArrayList<String>> getInfo() {
        return info;
    }

    final RemoteControlWarningCode warningCode;

    final ArrayList<LogMessage> logMessages;

    final HashMap<String, ArrayList<String>> info;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RemoteControlWarning)) {
            return false;
        }
        RemoteControlWarning o = (RemoteControlWarning) other;
        // warningCode is compared by identity; the list compares LogMessage elements in order,
        // while the map compares entries regardless of insertion order. Neither collection may be
        // null.
        return this.warningCode == o.warningCode &&
            this.logMessages.equals(o.logMessages) &&
            this.info.equals(o.info);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + warningCode.hashCode();
        __result = 31 * __result + logMessages.hashCode();
        // A HashMap's hash sums its entry hashes, so it too is independent of insertion order.
        __result = 31 * __result + info.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "RemoteControlWarning{" +
                "warningCode=" + warningCode +
                "," + "logMessages=" + logMessages +
                "," + "info=" + info +
        "}";
    }

}
