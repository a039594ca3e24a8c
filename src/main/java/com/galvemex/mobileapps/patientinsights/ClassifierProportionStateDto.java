/*
 * Pairs a list of classifier classes with a PercentArrayDto. The list is kept by reference, and
 * nothing here checks that the percent array matches the size of the list.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ClassifierProportionStateDto {
    public ClassifierProportionStateDto(java.util.ArrayList<ClassifierClassDto> classes, PercentArrayDto percentArray) {
        this.classes = classes;
        this.percentArray = percentArray;
    }
    final java.util.ArrayList<ClassifierClassDto> classes;

    public java.util.ArrayList<ClassifierClassDto> getClasses() {
        return this.classes;
    }
    final PercentArrayDto percentArray;

    public PercentArrayDto getPercentArray() {
        return this.percentArray;
    }

    /**
     * The list prints in ArrayList's own format, for example classes=[NONE, MUSIC].
     */
    @Override
    public String toString() {
        return "ClassifierProportionStateDto{"
                        + "classes=" + classes + ","
                        + "percentArray=" + percentArray
                + "}";
    }
}
