/*
 * Immutable carrier for a single volume step held as a signed byte.
 */
package com.galvemex.mobileapps.patientinsights;

public final class VolumeObjectDto {
    /*package*/ final byte currentStep;

    public VolumeObjectDto(byte currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Any value from -128 to 127 fits, as for every Java byte.
     */
    public byte getCurrentStep() {
        return this.currentStep;
    }

    @Override
    public String toString() {
        return "VolumeObjectDto{" +
                "currentStep=" + currentStep +
                '}';
    }
}
