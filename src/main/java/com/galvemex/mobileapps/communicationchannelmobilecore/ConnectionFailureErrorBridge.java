/*
 * Pairs a connection failure reason with a message text in an immutable holder; OpenErrorBridge
 * carries one as its open failure.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ConnectionFailureErrorBridge {
    final ConnectionFailureReasonBridge error;
    final String message;

    public ConnectionFailureErrorBridge(
        ConnectionFailureReasonBridge error, String message
    ) {
        this.error = error;
        this.message = message;
    }

    public ConnectionFailureReasonBridge getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }



    @Override
    public String toString() {
        // Both fields go through string conversion, so a null reason or message prints as null.
        return "ConnectionFailureErrorBridge" + "{" +
            "error=" + this.error +
            "," + "message=" + this.message +
        "}";
    }
}
