/*
 * Pairs a list of ObjectResponse values with an OpenErrorBridge, holding both exactly as given.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

import java.util.ArrayList;

public final class OpenResultBridge {
    final ArrayList<ObjectResponse> responses;
    final OpenErrorBridge error;

    public OpenResultBridge(
        ArrayList<ObjectResponse> responses, OpenErrorBridge error
    ) {
        this.responses = responses;
        this.error = error;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this result.
     */
    public ArrayList<ObjectResponse> getResponses() {
        return this.responses;
    }

    public OpenErrorBridge getError() {
        return this.error;
    }



    @Override
    public String toString() {
        return "OpenResultBridge" + "{" +
            "responses=" + this.responses +
            "," + "error=" + this.error +
        "}";
    }
}
