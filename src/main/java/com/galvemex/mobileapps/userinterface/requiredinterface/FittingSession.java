/*
 * Holds one fitting session record as seven immutable values: an id, a state, a type, a title,
 * comments and two dates kept as plain strings. The constructor stores every argument unchanged,
 * with no null or format checks, and the getters return them as stored.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

public final class FittingSession {

    final String id;
    final FittingSessionState state;
    final FittingSessionType sessionType;
    final String title;
    final String comments;
    final String appliedDate;
    final String createdDate;

    // Constructors
    public FittingSession(String id, FittingSessionState state, FittingSessionType sessionType, String title, String comments, String appliedDate, String createdDate) {
        this.id = id;
        this.state = state;
        this.sessionType = sessionType;
        this.title = title;
        this.comments = comments;
        this.appliedDate = appliedDate;
        this.createdDate = createdDate;
    }

    // Getters
    public String getId() {
        return id;
    }

    public FittingSessionState getState() {
        return state;
    }

    public FittingSessionType getSessionType() {
        return sessionType;
    }

    public String getTitle() {
        return title;
    }

    public String getComments() {
        return comments;
    }

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    @Override
    public String toString()
    {
        // String concatenation prints a null field as the text null, so this never throws on
        // missing values; an id of "7" with all other fields null gives
        // FittingSession{id=7,state=null,...}.
        return "FittingSession{id=" + id + ",state=" + state + ",sessionType=" + sessionType + ",title=" + title
                + ",comments=" + comments + ",appliedDate=" + appliedDate + ",createdDate=" + createdDate + "}";
    }
}
