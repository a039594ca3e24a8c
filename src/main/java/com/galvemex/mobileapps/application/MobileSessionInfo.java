/*
 * Immutable holder for one static toggle sequence made of ProgramInstanceKey entries, unlike
 * HISessionInfo, whose sequence is a ToggleSequence of scenario context keys. The list is stored
 * and returned by reference.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class MobileSessionInfo {
    final ArrayList<ProgramInstanceKey> staticToggleSequence;

    public MobileSessionInfo(ArrayList<ProgramInstanceKey> staticToggleSequence) {
        this.staticToggleSequence = staticToggleSequence;
    }

    public ArrayList<ProgramInstanceKey> getStaticToggleSequence() {
        return staticToggleSequence;
    }

    @Override
    public String toString() {
        return "MobileSessionInfo{"
               + "staticToggleSequence=" + staticToggleSequence
               + "}";
    }
}
