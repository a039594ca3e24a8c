/*
 * Bundles an optional app program, held both as a ProgramLegacy and as a Program, with a priority
 * byte and an added flag. Values are stored as given, and nothing checks that the two program
 * forms describe the same program.
 */
package com.galvemex.mobileapps.application;

/**
 * An optional app program with its priority and whether it was added
 *
 */
final public class OptionalAppProgram {
    public OptionalAppProgram(final ProgramLegacy programLegacy, final Program program, final byte priority, final boolean isAdded) {
        this.programLegacy = programLegacy;
        this.program = program;
        this.priority = priority;
        this.isAdded = isAdded;
    }
    
    public ProgramLegacy getProgramLegacy() {
        return programLegacy;
    }
    
    public Program getProgram() {
        return program;
    }
    
    public byte getPriority() {
        return priority;
    }
    
    public boolean getIsAdded() {
        return isAdded;
    }
    
    @Override
    public String toString() {
        return "OptionalAppProgram{" +
               "programLegacy=" + programLegacy +
               ",program=" + program +
               ",priority=" + priority +
               ",isAdded=" + isAdded + "}";
    }
    
    final ProgramLegacy programLegacy;
    final Program program;
    /**
     * A signed byte, so the priority ranges from -128 to 127, and toString prints it as a decimal
     * number.
     */
    final byte priority;
    final boolean isAdded;
}
