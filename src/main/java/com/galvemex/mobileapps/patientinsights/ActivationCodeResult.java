/*
 * Bundles an ActivationCodeStatus with an end-user id and a message into one value that is set
 * once in the constructor and is only read afterwards, through the getters or toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ActivationCodeResult {
    /**
     * No argument is checked, so any of the three may be null; toString then prints it as "null".
     */
    public ActivationCodeResult(ActivationCodeStatus status, String endUserId, String message) {
        this.status = status;
        this.endUserId = endUserId;
        this.message = message;
    }
    final ActivationCodeStatus status;

    public ActivationCodeStatus getStatus() {
        return this.status;
    }
    final String endUserId;

    public String getEndUserId() {
        return this.endUserId;
    }
    final String message;

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ActivationCodeResult{"
                        + "status=" + status + ","
                        + "endUserId=" + endUserId + ","
                        + "message=" + message
                + "}";
    }
}
