/*
 * Holds a list of ClassifierClassDto values beside a list of Short program types. Both lists are
 * kept by reference as passed, and the constructor neither compares their lengths nor checks for
 * nulls.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ClassifierClassToProgramTypeMappingDto {
    public ClassifierClassToProgramTypeMappingDto(java.util.ArrayList<ClassifierClassDto> classes, java.util.ArrayList<Short> programTypes) {
        this.classes = classes;
        this.programTypes = programTypes;
    }
    final java.util.ArrayList<ClassifierClassDto> classes;

    public java.util.ArrayList<ClassifierClassDto> getClasses() {
        return this.classes;
    }
    /**
     * The boxed Short elements range from -32768 to 32767 and print as plain numbers, for example
     * [3, 7].
     */
    final java.util.ArrayList<Short> programTypes;

    public java.util.ArrayList<Short> getProgramTypes() {
        return this.programTypes;
    }

    @Override
    public String toString() {
        return "ClassifierClassToProgramTypeMappingDto{"
                        + "classes=" + classes + ","
                        + "programTypes=" + programTypes
                + "}";
    }
}
