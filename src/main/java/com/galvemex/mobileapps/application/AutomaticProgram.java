/*
 * Pairs one Program with a list of Program entries kept as environments. The list is stored and
 * returned as the same instance, so changes made through getEnvironments() or by the caller's own
 * reference show up in both places.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Represents an automatic program and its environments
 */
public final class AutomaticProgram {
    final Program program;
    final ArrayList<Program> environments;

    public AutomaticProgram(Program program, ArrayList<Program> environments) {
        this.program = program;
        this.environments = environments;
    }

    public Program getProgram() {
        return this.program;
    }

    public ArrayList<Program> getEnvironments() {
        return this.environments;
    }

    @Override
    public String toString() {
        return "AutomaticProgram{" + "program=" + program + "," + "environments=" + environments + "}";
    }
}
