package com.galvemex.mobileapps.patientinsights;

/**
 * Data class for wrapping a serialized rating save request.
 */
public final class SerializedPatientRating {

    /**
     * The rating id.
     */
    final Integer id;

    /**
     * The serialized SaveRatingRequest
     */
     final String saveRequest;

    /**
     * Both values are stored as given, with no check. id is a boxed Integer, so callers must allow
     * for null.
     */
    public SerializedPatientRating(Integer id, String saveRequest) {
        this.id = id;
        this.saveRequest = saveRequest;
    }

    public Integer getId() {
        return this.id;
    }

    public String getSaveRequest() {
        return this.saveRequest;
    }

    /**
     * The whole serialized request goes into the text, so logging this object logs the full
     * payload.
     */
    @Override
    public String toString() {
        return "SerializedPatientRating{" +
                "id=" + id +
                ",saveRequest=" + saveRequest +
                "}";
    }
}
