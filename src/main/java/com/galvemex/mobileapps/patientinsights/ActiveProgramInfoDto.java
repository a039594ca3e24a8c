/*
 * Holds a snapshot of the active program: its instance key, an automat flag, two type values and a
 * list of program instance keys. The fields are final and set only by the constructor, but the
 * list is kept by reference, so its contents can still change after construction.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ActiveProgramInfoDto {
    public ActiveProgramInfoDto(
          ProgramInstanceKeyDto instanceKey,
          boolean isAutomat,
          MediaSenseOsTypeDto mediaSenseOsType,
          RogerTypeDto rogerType,
          java.util.ArrayList<ProgramInstanceKeyDto> dynamicToggleSequence
    ) {
        // Nothing is copied or validated here; each argument, null included, is stored exactly as
        // passed.
        this.instanceKey = instanceKey;
        this.isAutomat = isAutomat;
        this.mediaSenseOsType = mediaSenseOsType;
        this.rogerType = rogerType;
        this.dynamicToggleSequence = dynamicToggleSequence;
    }
    final ProgramInstanceKeyDto instanceKey;

    public ProgramInstanceKeyDto getInstanceKey() {
        return this.instanceKey;
    }
    final boolean isAutomat;

    public boolean getIsAutomat() {
        return this.isAutomat;
    }
    final MediaSenseOsTypeDto mediaSenseOsType;

    public MediaSenseOsTypeDto getMediaSenseOsType() {
        return this.mediaSenseOsType;
    }
    final RogerTypeDto rogerType;

    public RogerTypeDto getRogerType() {
        return this.rogerType;
    }
    /**
     * This is the same list object the caller passed in and the one getDynamicToggleSequence
     * returns, so adding or removing keys through either reference changes what toString prints
     * later.
     */
    final java.util.ArrayList<ProgramInstanceKeyDto> dynamicToggleSequence;

    public java.util.ArrayList<ProgramInstanceKeyDto> getDynamicToggleSequence() {
        return this.dynamicToggleSequence;
    }

    @Override
    public String toString() {
        return "ActiveProgramInfoDto{"
                        + "instanceKey=" + instanceKey + ","
                        + "isAutomat=" + isAutomat + ","
                        + "mediaSenseOsType=" + mediaSenseOsType + ","
                        + "rogerType=" + rogerType + ","
                        + "dynamicToggleSequence=" + dynamicToggleSequence
                + "}";
    }
}
