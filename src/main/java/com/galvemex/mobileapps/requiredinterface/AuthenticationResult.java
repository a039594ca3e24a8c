/*
 * Immutable pair of a token string and an AuthenticationError, read through getters and printed by
 * toString.
 */
package com.galvemex.mobileapps.requiredinterface;

public final class AuthenticationResult {
    final String token;
    final AuthenticationError error;

    /**
     * Both arguments are stored as given, with no null check, so either one may be null.
     */
    public AuthenticationResult(String token, AuthenticationError error) {
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return this.token;
    }

    public AuthenticationError getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "AuthenticationResult{token=" + this.token
                + ",error=" + this.error
                + "}";
    }
}
