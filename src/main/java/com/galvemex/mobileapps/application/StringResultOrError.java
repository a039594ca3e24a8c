/*
 * Immutable pair returned by InfoAccessPoint.getInfoItemString, carrying a result string and an
 * error string. Nothing here enforces that only one is set, so callers must check both.
 */
package com.galvemex.mobileapps.application;

public final class StringResultOrError {
    final String result;
    final String error;

    public StringResultOrError(String result, String error) {
        this.result = result;
        this.error = error;
    }

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "StringResultOrError{"
               + "result=" + result + ","
               + "error=" + error
               + "}";
    }
}
