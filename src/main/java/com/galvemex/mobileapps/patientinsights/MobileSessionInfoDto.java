/*
 * Holds one ArrayList of ProgramInstanceKeyDto; the list is stored and returned by reference, so
 * its order and contents are whatever the caller built and can change after construction.
 */
package com.galvemex.mobileapps.patientinsights;

import java.util.ArrayList;

public final class MobileSessionInfoDto {

    final ArrayList<ProgramInstanceKeyDto> staticToggleSequence;

    public MobileSessionInfoDto(
            ArrayList<ProgramInstanceKeyDto> staticToggleSequence) {
        this.staticToggleSequence = staticToggleSequence;
    }

    public ArrayList<ProgramInstanceKeyDto> getStaticToggleSequence() {
        return staticToggleSequence;
    }

    @Override
    public String toString() {
        return "MobileSessionInfoDto{"
                + "staticToggleSequence=" + staticToggleSequence
        + "}";
    }

}
