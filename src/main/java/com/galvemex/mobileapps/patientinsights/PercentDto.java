/*
 * Holds one value as a Java byte, range -128 to 127; the constructor stores it unchecked.
 */
package com.galvemex.mobileapps.patientinsights;

public final class PercentDto {
    final byte value;

    public PercentDto(
        byte value
    ) {
        this.value = value;
    }

    public byte getValue() {
        return this.value;
    }



    @Override
    public String toString() {
        return "PercentDto" + "{" +
            "value=" + this.value +
        "}";
    }
}
