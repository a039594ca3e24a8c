/*
 * Percent values held as boxed Short rather than Percent objects, so they can reach 32767; the
 * list is shared by reference.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class PercentArray {
    final ArrayList<Short> values;

    public PercentArray(ArrayList<Short> values) {
        this.values = values;
    }

    public ArrayList<Short> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "PercentArray{"
               + "values=" + values
               + "}";
    }
}
