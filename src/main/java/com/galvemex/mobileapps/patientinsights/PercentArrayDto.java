/*
 * Wraps an ArrayList of Short values that is stored and returned by reference; nothing here checks
 * that the values fall in any range.
 */
package com.galvemex.mobileapps.patientinsights;

import java.util.ArrayList;

public final class PercentArrayDto {

    final ArrayList<Short> values;

    public PercentArrayDto(
            ArrayList<Short> values) {
        this.values = values;
    }

    public ArrayList<Short> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "PercentArrayDto{"
                + "values=" + values
        + "}";
    }

}
