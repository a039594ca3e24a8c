/*
 * Pairs a list of classifier classes with a PercentArray. Both references are final, stored as
 * passed, and returned unchanged by the getters, and toString includes both.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class ClassifierProportionState {
    final ArrayList<ClassifierClass> classes;
    final PercentArray percentArray;

    public ClassifierProportionState(ArrayList<ClassifierClass> classes, PercentArray percentArray) {
        this.classes = classes;
        this.percentArray = percentArray;
    }

    public ArrayList<ClassifierClass> getClasses() {
        return classes;
    }

    public PercentArray getPercentArray() {
        return percentArray;
    }

    @Override
    public String toString() {
        return "ClassifierProportionState{"
               + "classes=" + classes + ","
               + "percentArray=" + percentArray
               + "}";
    }
}
