/*
 * Immutable holder for a single ProgramType. The value is stored without a null check, so toString
 * prints programType=null when none is given.
 */
package com.galvemex.mobileapps.application;

public final class GhostProgramInfo {
    final ProgramType programType;

    public GhostProgramInfo(ProgramType programType) {
        this.programType = programType;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    @Override
    public String toString() {
        return "GhostProgramInfo{"
               + "programType=" + programType
               + "}";
    }
}
