/*
 * Pairs a ProgramTypeDto with a byte instance number; both are final, set once in the constructor,
 * and printed by toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ProgramInstanceKeyDto {

    final ProgramTypeDto programType;

    /**
     * Java's byte is signed, so the range is -128 to 127: passing (byte) 200 stores and prints
     * -56.
     */
    final byte instanceNumber;

    public ProgramInstanceKeyDto(
            ProgramTypeDto programType,
            byte instanceNumber) {
        this.programType = programType;
        this.instanceNumber = instanceNumber;
    }

    public ProgramTypeDto getProgramType() {
        return programType;
    }

    public byte getInstanceNumber() {
        return instanceNumber;
    }

    @Override
    public String toString() {
        return "ProgramInstanceKeyDto{"
                + "programType=" + programType
                + "," + "instanceNumber=" + instanceNumber
        + "}";
    }

}
