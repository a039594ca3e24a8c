/*
 * Holds a list of classifier classes beside a list of Short situation foreign keys, the element
 * type of HISessionInfoDto's automatClassToSituationMapping. Both lists are stored by reference,
 * and their lengths are not compared.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ClassifierClassToSituationMappingDto {
    public ClassifierClassToSituationMappingDto(java.util.ArrayList<ClassifierClassDto> classes, java.util.ArrayList<Short> situationForeignKeys) {
        this.classes = classes;
        this.situationForeignKeys = situationForeignKeys;
    }
    final java.util.ArrayList<ClassifierClassDto> classes;

    public java.util.ArrayList<ClassifierClassDto> getClasses() {
        return this.classes;
    }
    /**
     * The keys are raw Short values rather than ForeignKeyDto wrappers, so they print as bare
     * numbers, for example [4, 9].
     */
    final java.util.ArrayList<Short> situationForeignKeys;

    public java.util.ArrayList<Short> getSituationForeignKeys() {
        return this.situationForeignKeys;
    }

    @Override
    public String toString() {
        return "ClassifierClassToSituationMappingDto{"
                        + "classes=" + classes + ","
                        + "situationForeignKeys=" + situationForeignKeys
                + "}";
    }
}
