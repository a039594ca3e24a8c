/*
 * Immutable wrapper holding one Program reference as given, with toString delegating to Program's
 * own.
 */
package com.galvemex.mobileapps.application;

public final class ManualProgram {
    final Program program;

    public ManualProgram(Program program) {
        this.program = program;
    }

    public Program getProgram() {
        return program;
    }

    @Override
    public String toString() {
        return "ManualProgram{"
               + "program=" + program
               + "}";
    }
}
