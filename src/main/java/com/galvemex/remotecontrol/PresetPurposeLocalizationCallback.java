package com.galvemex.remotecontrol;

/**
 * Gives the localized names of the predefined presets.
 */
public interface PresetPurposeLocalizationCallback {
    public String localizedName(PredefinedPresetPurpose purpose);
}
