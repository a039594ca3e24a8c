/*
 * Pairs a list of ObjectResponse values with a communication failure error; unlike
 * OpenResultBridge, its error is a single CommunicationFailureErrorBridge rather than an
 * OpenErrorBridge.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

import java.util.ArrayList;

public final class ReadResultBridge {
    final ArrayList<ObjectResponse> responses;
    final CommunicationFailureErrorBridge error;

    public ReadResultBridge(
        ArrayList<ObjectResponse> responses, CommunicationFailureErrorBridge error
    ) {
        this.responses = responses;
        this.error = error;
    }

    public ArrayList<ObjectResponse> getResponses() {
        return this.responses;
    }

    public CommunicationFailureErrorBridge getError() {
        return this.error;
    }



    @Override
    public String toString() {
        // The list renders through ArrayList's toString, which prints each response's own toString
        // in order.
        return "ReadResultBridge" + "{" +
            "responses=" + this.responses +
            "," + "error=" + this.error +
        "}";
    }
}
