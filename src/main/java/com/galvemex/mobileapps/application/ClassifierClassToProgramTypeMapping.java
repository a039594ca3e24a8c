/*
 * Pairing of a list of classifier classes with a list of program types. The constructor stores
 * both lists as given, and the getters return those same list objects, so a caller who changes a
 * returned list changes this value too.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class ClassifierClassToProgramTypeMapping {
    final ArrayList<ClassifierClass> classes;
    final ArrayList<ProgramType> programTypes;

    public ClassifierClassToProgramTypeMapping(ArrayList<ClassifierClass> classes, ArrayList<ProgramType> programTypes) {
        this.classes = classes;
        this.programTypes = programTypes;
    }

    public ArrayList<ClassifierClass> getClasses() {
        return classes;
    }

    public ArrayList<ProgramType> getProgramTypes() {
        return programTypes;
    }

    @Override
    public String toString() {
        return "ClassifierClassToProgramTypeMapping{"
               + "classes=" + classes + ","
               + "programTypes=" + programTypes
               + "}";
    }
}
