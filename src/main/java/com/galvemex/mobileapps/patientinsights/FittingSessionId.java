/*
 * Pairs a numeric id with a string session id; RatingsStore queues these as pending applied or
 * read sessions. Since equals is not overridden, two instances holding the same values compare by
 * object identity.
 */
package com.galvemex.mobileapps.patientinsights;

public final class FittingSessionId {
    final int id;
    final String sessionId;

    public FittingSessionId(
        int id, String sessionId
    ) {
        this.id = id;
        this.sessionId = sessionId;
    }

    public int getId() {
        return this.id;
    }

    public String getSessionId() {
        return this.sessionId;
    }



    @Override
    public String toString() {
        return "FittingSessionId" + "{" +
            "id=" + this.id +
            "," + "sessionId=" + this.sessionId +
        "}";
    }
}
