/*
 * Holds a communication failure error and a connection failure error side by side, and is the
 * error type that OpenResultBridge carries.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class OpenErrorBridge {
    final CommunicationFailureErrorBridge readFailure;
    final ConnectionFailureErrorBridge openFailure;

    public OpenErrorBridge(
        CommunicationFailureErrorBridge readFailure, ConnectionFailureErrorBridge openFailure
    ) {
        this.readFailure = readFailure;
        this.openFailure = openFailure;
    }

    public CommunicationFailureErrorBridge getReadFailure() {
        return this.readFailure;
    }

    public ConnectionFailureErrorBridge getOpenFailure() {
        return this.openFailure;
    }



    @Override
    public String toString() {
        // Each field prints through its own toString, so a null side appears as null.
        return "OpenErrorBridge" + "{" +
            "readFailure=" + this.readFailure +
            "," + "openFailure=" + this.openFailure +
        "}";
    }
}
