/*
 * Groups the available programs into four lists: automatic, manual, optional app and dynamic. Each
 * list is the caller's own ArrayList, returned unchanged by its getter, so the lists are shared
 * rather than copied. The class does not check for overlap between them.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Contains all available programs
 *
 */
final public class ProgramCategory {
    /**
     * The arguments come in the order automatic, manual, optional app, dynamic. Each list has a
     * different element type, so passing them in the wrong order fails to compile.
     */
    public ProgramCategory(final ArrayList<AutomaticProgram> automaticPrograms,
                           final ArrayList<ManualProgram> manualPrograms,
                           final ArrayList<OptionalAppProgram> optionalAppPrograms,
                           final ArrayList<DynamicProgram> dynamicPrograms) {
        this.automaticPrograms = automaticPrograms;
        this.manualPrograms = manualPrograms;
        this.optionalAppPrograms = optionalAppPrograms;
        this.dynamicPrograms = dynamicPrograms;
    }
    
    public ArrayList<AutomaticProgram> getAutomaticPrograms() {
        return automaticPrograms;
    }
    
    public ArrayList<ManualProgram> getManualPrograms() {
        return manualPrograms;
    }
    
    public ArrayList<OptionalAppProgram> getOptionalAppPrograms() {
        return optionalAppPrograms;
    }
    
    public ArrayList<DynamicProgram> getDynamicPrograms() {
        return dynamicPrograms;
    }
    
    @Override
    public String toString() {
        // Each list prints through its elements' own toString; an OptionalAppProgram prints both
        // its legacy and its plain program form.
        return "ProgramCategory{" +
               "automaticPrograms=" + automaticPrograms +
               ",manualPrograms=" + manualPrograms +
               ",optionalAppPrograms=" + optionalAppPrograms +
               ",dynamicPrograms=" + dynamicPrograms + "}";
    }
    
    final ArrayList<AutomaticProgram> automaticPrograms;
    final ArrayList<ManualProgram> manualPrograms;
    final ArrayList<OptionalAppProgram> optionalAppPrograms;
    final ArrayList<DynamicProgram> dynamicPrograms;
}
