/*
 * Whether a preset is a default one or specific to a program.
 */
package com.galvemex.mobileapps.application;

public enum PresetCategory {
    DEFAULT,
    PROGRAM_SPECIFIC
}
