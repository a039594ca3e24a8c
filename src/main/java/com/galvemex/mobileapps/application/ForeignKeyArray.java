/*
 * Holds raw short keys rather than ForeignKey objects. The list reference is stored and returned
 * directly, so changes made through it are shared.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class ForeignKeyArray {
    final ArrayList<Short> keys;

    public ForeignKeyArray(ArrayList<Short> keys) {
        this.keys = keys;
    }

    public ArrayList<Short> getKeys() {
        return keys;
    }

    @Override
    public String toString() {
        return "ForeignKeyArray{"
               + "keys=" + keys
               + "}";
    }
}
