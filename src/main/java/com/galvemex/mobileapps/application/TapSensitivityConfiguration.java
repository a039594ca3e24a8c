/*
 * Pairs the current TapSensitivity with the list of available tap sensitivity types, in the same
 * shape as SteeringOverrideConfiguration. No check ties the current value to the list or rejects
 * duplicates, and the list is the caller's own object, returned as is. toString prints the current
 * value first and then the whole list.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Defines the current and available tap sensitivity types
 *
 */
final public class TapSensitivityConfiguration {
    public TapSensitivityConfiguration(final TapSensitivity currentTapSensitivity, final ArrayList<TapSensitivity> tapSensitivityTypes) {
        this.currentTapSensitivity = currentTapSensitivity;
        this.tapSensitivityTypes = tapSensitivityTypes;
    }
    
    public TapSensitivity getCurrentTapSensitivity() {
        return currentTapSensitivity;
    }
    
    public ArrayList<TapSensitivity> getTapSensitivityTypes() {
        return tapSensitivityTypes;
    }
    
    @Override
    public String toString() {
        return "TapSensitivityConfiguration{" +
               "currentTapSensitivity=" + currentTapSensitivity +
               ",tapSensitivityTypes=" + tapSensitivityTypes + "}";
    }
    
    final TapSensitivity currentTapSensitivity;
    final ArrayList<TapSensitivity> tapSensitivityTypes;
}
