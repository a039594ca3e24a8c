/*
 * Holds a list of classifier classes beside a list of Long second counts since the last logging
 * reset. Both lists are stored by reference as passed, and their lengths are never compared.
 */
package com.galvemex.mobileapps.patientinsights;

public final class DataLoggingGhostAutomatUsageDto {
    public DataLoggingGhostAutomatUsageDto(java.util.ArrayList<ClassifierClassDto> classes, java.util.ArrayList<Long> secondsOfOperationSinceLastLoggingReset) {
        this.classes = classes;
        this.secondsOfOperationSinceLastLoggingReset = secondsOfOperationSinceLastLoggingReset;
    }
    final java.util.ArrayList<ClassifierClassDto> classes;

    public java.util.ArrayList<ClassifierClassDto> getClasses() {
        return this.classes;
    }
    /**
     * Long elements allow counts up to 9223372036854775807 seconds, and because the list holds
     * boxed values an element may be null.
     */
    final java.util.ArrayList<Long> secondsOfOperationSinceLastLoggingReset;

    public java.util.ArrayList<Long> getSecondsOfOperationSinceLastLoggingReset() {
        return this.secondsOfOperationSinceLastLoggingReset;
    }

    @Override
    public String toString() {
        return "DataLoggingGhostAutomatUsageDto{"
                        + "classes=" + classes + ","
                        + "secondsOfOperationSinceLastLoggingReset=" + secondsOfOperationSinceLastLoggingReset
                + "}";
    }
}
