/*
 * Identifies a fitting by one modification date, set once in the constructor.
 */
package com.galvemex.mobileapps.patientinsights;

public final class FittingIdDto {
    public FittingIdDto(java.util.Date modificationDate) {
        this.modificationDate = modificationDate;
    }
    /**
     * The Date is mutable and kept by reference, and toString formats it in the JVM's default time
     * zone.
     */
    final java.util.Date modificationDate;

    public java.util.Date getModificationDate() {
        return this.modificationDate;
    }

    @Override
    public String toString() {
        return "FittingIdDto{"
                        + "modificationDate=" + modificationDate
                + "}";
    }
}
