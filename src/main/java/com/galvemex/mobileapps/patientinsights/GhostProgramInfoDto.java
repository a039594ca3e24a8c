/*
 * Holds one byte program type, set once by the constructor.
 */
package com.galvemex.mobileapps.patientinsights;

public final class GhostProgramInfoDto {
    public GhostProgramInfoDto(byte programType) {
        this.programType = programType;
    }
    /**
     * A signed byte, so 200 cast to byte is stored as -56 and prints that way.
     */
    final byte programType;

    public byte getProgramType() {
        return this.programType;
    }

    @Override
    public String toString() {
        return "GhostProgramInfoDto{"
                        + "programType=" + programType
                + "}";
    }
}
