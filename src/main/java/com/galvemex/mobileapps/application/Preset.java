/*
 * Links a PresetType to a list of byte values, which is stored and returned as the same object the
 * caller supplied. The elements are boxed Bytes, so the list can hold null entries.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Preset of a given type with its values
 *
 */
final public class Preset {
    public Preset(final PresetType type, final ArrayList<Byte> values) {
        this.type = type;
        this.values = values;
    }
    
    public PresetType getType() {
        return type;
    }
    
    public ArrayList<Byte> getValues() {
        return values;
    }
    
    @Override
    public String toString() {
        return "Preset{" +
               "type=" + type +
               ",values=" + values + "}";
    }
    
    final PresetType type;
    final ArrayList<Byte> values;
}
