/*
 * Immutable holder that pairs a session id with a create-session request already turned into a
 * string. The constructor stores both values as given, and toString embeds both for logging.
 */
package com.galvemex.mobileapps.patientinsights;

/**
 * Data class for wrapping a serialized session creation request.
 */
public final class SerializedSession {

    /**
     * The session id.
     */
    final Integer id;

    /**
     * The serialized CreateSessionRequest
     */
     final String createSessionRequest;

    /**
     * No checks run here; id is a boxed Integer and may be null.
     */
    public SerializedSession(Integer id, String createSessionRequest) {
        this.id = id;
        this.createSessionRequest = createSessionRequest;
    }

    public Integer getId() {
        return this.id;
    }

    public String getCreateSessionRequest() {
        return this.createSessionRequest;
    }

    @Override
    public String toString() {
        return "SerializedSession{" +
                "id=" + id +
                ",createSessionRequest=" + createSessionRequest +
                "}";
    }
}
