/*
 * Associates one PresetCategory with its list of Preset entries, each holding a type and byte
 * values. The list is stored and returned as the same object, and toString prints every preset
 * through Preset.toString.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Contains the presets of a preset category
 *
 */
final public class ProgramPresets {
    public ProgramPresets(final PresetCategory category, final ArrayList<Preset> presets) {
        this.category = category;
        this.presets = presets;
    }
    
    public PresetCategory getCategory() {
        return category;
    }
    
    public ArrayList<Preset> getPresets() {
        return presets;
    }
    
    @Override
    public String toString() {
        return "ProgramPresets{" +
               "category=" + category +
               ",presets=" + presets + "}";
    }
    
    final PresetCategory category;
    final ArrayList<Preset> presets;
}
