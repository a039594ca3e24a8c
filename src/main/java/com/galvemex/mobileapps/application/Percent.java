/*
 * Percent held in a signed byte, so its range is -128 to 127; nothing here limits it to 0–100.
 */
package com.galvemex.mobileapps.application;

public final class Percent {
    final byte value;

    public Percent(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Percent{"
               + "value=" + value
               + "}";
    }
}
