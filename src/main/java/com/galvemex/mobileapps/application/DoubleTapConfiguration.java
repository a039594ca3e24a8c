/*
 * Pairs the chosen TapGestureType with a list of TapGestureType values.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Represents the double tap gesture configuration
 */
public final class DoubleTapConfiguration {
    final TapGestureType currentTapGesture;
    /**
     * Kept and returned as the caller's own list instance; the constructor does not check that
     * currentTapGesture appears in it.
     */
    final ArrayList<TapGestureType> tapGestureTypes;

    public DoubleTapConfiguration(TapGestureType currentTapGesture, ArrayList<TapGestureType> tapGestureTypes) {
        this.currentTapGesture = currentTapGesture;
        this.tapGestureTypes = tapGestureTypes;
    }

    public TapGestureType getCurrentTapGesture() {
        return this.currentTapGesture;
    }

    public ArrayList<TapGestureType> getTapGestureTypes() {
        return this.tapGestureTypes;
    }

    @Override
    public String toString() {
        return "DoubleTapConfiguration{" + "currentTapGesture=" + currentTapGesture + "," + "tapGestureTypes=" + tapGestureTypes + "}";
    }
}
