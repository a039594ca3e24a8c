/*
 * Pairs the current SteeringOverride with the list of available ones. Nothing checks that the
 * current value appears in the list or that the list is non-empty, and the list is the caller's
 * own object, returned as is.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Defines the current and available steering override types
 *
 */
final public class SteeringOverrideConfiguration {
    public SteeringOverrideConfiguration(final SteeringOverride current, final ArrayList<SteeringOverride> steeringOverrides) {
        this.current = current;
        this.steeringOverrides = steeringOverrides;
    }
    
    public SteeringOverride getCurrent() {
        return current;
    }
    
    public ArrayList<SteeringOverride> getSteeringOverrides() {
        return steeringOverrides;
    }
    
    @Override
    public String toString() {
        return "SteeringOverrideConfiguration{" +
               "current=" + current +
               ",steeringOverrides=" + steeringOverrides + "}";
    }
    
    final SteeringOverride current;
    final ArrayList<SteeringOverride> steeringOverrides;
}
