/*
 * Wraps one short key, limited to -32768 through 32767; key 5 prints as "ForeignKeyDto{key=5}".
 */
package com.galvemex.mobileapps.patientinsights;

public final class ForeignKeyDto {
    public ForeignKeyDto(short key) {
        this.key = key;
    }
    final short key;

    public short getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        return "ForeignKeyDto{"
                        + "key=" + key
                + "}";
    }
}
