/*
 * Preset sound styles, from FLAT through genre presets to GENERAL.
 */
package com.galvemex.mobileapps.application;

public enum PresetType {
    FLAT,
    COMFORT,
    CLARITY,
    ROCK_POP,
    CLASSICAL,
    JAZZ_BLUE,
    COUNTRY,
    FOLK,
    GENERAL
}
