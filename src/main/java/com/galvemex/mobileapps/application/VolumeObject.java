/*
 * Immutable holder for one step value stored as a signed byte, so it spans -128 to 127; a getter
 * exposes it and toString prints it.
 */
package com.galvemex.mobileapps.application;

public final class VolumeObject {
    final byte currentStep;

    public VolumeObject(byte currentStep) {
        this.currentStep = currentStep;
    }

    public byte getCurrentStep() {
        return currentStep;
    }

    @Override
    public String toString() {
        return "VolumeObject{"
               + "currentStep=" + currentStep
               + "}";
    }
}
