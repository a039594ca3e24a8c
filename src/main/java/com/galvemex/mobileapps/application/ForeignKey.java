/*
 * Immutable wrapper for a single short key, as held by descriptors, scenario contexts and
 * situations.
 */
package com.galvemex.mobileapps.application;

public final class ForeignKey {
    final short key;

    public ForeignKey(short key) {
        this.key = key;
    }

    public short getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "ForeignKey{"
               + "key=" + key
               + "}";
    }
}
