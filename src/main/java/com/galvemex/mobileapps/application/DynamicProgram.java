/*
 * Holds a Program together with its MediaSenseOsType, its RogerType and an availability flag, all
 * set once by the constructor. Only isAvailable is a primitive; the three object fields are stored
 * as passed, so they can be null.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents a dynamic program
 */
public final class DynamicProgram {
    final Program program;
    final MediaSenseOsType mediaSenseOsType;
    final RogerType rogerType;
    final boolean isAvailable;

    public DynamicProgram(Program program, MediaSenseOsType mediaSenseOsType,
                          RogerType rogerType, boolean isAvailable) {
        this.program = program;
        this.mediaSenseOsType = mediaSenseOsType;
        this.rogerType = rogerType;
        this.isAvailable = isAvailable;
    }

    public Program getProgram() {
        return this.program;
    }

    public MediaSenseOsType getMediaSenseOsType() {
        return this.mediaSenseOsType;
    }

    public RogerType getRogerType() {
        return this.rogerType;
    }

    /**
     * The getter is named getIsAvailable rather than isAvailable, so bean-style tools see the
     * property as isAvailable.
     */
    public boolean getIsAvailable() {
        return this.isAvailable;
    }

    @Override
    public String toString() {
        return "DynamicProgram{" + "program=" + program + "," + "mediaSenseOsType=" + mediaSenseOsType + "," + "rogerType=" + rogerType + "," + "isAvailable=" + isAvailable + "}";
    }
}
