/*
 * Wraps a list of Short keys, stored by reference as passed, with no check for null, duplicate or
 * empty content.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ForeignKeyArrayDto {
    public ForeignKeyArrayDto(java.util.ArrayList<Short> keys) {
        this.keys = keys;
    }
    final java.util.ArrayList<Short> keys;

    public java.util.ArrayList<Short> getKeys() {
        return this.keys;
    }

    @Override
    public String toString() {
        return "ForeignKeyArrayDto{"
                        + "keys=" + keys
                + "}";
    }
}
