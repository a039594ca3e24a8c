/*
 * Pairing of classifier classes with situation foreign keys, held as boxed Short values. Both
 * lists are stored and returned by reference without copying, so edits made through a getter's
 * result are visible to every holder of this object.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class ClassifierClassToSituationMapping {
    final ArrayList<ClassifierClass> classes;
    final ArrayList<Short> situationForeignKeys;

    public ClassifierClassToSituationMapping(ArrayList<ClassifierClass> classes, ArrayList<Short> situationForeignKeys) {
        this.classes = classes;
        this.situationForeignKeys = situationForeignKeys;
    }

    public ArrayList<ClassifierClass> getClasses() {
        return classes;
    }

    public ArrayList<Short> getSituationForeignKeys() {
        return situationForeignKeys;
    }

    @Override
    public String toString() {
        return "ClassifierClassToSituationMapping{"
               + "classes=" + classes + ","
               + "situationForeignKeys=" + situationForeignKeys
               + "}";
    }
}
