/*
 * Gathers the session, state, active-program, ghost-program and mobile-session parts into one
 * object, together with volume, equalizer, mic attenuation, acclimatization and input gain values.
 * Every field is final and set once by the constructor. The nested objects and the equalizer list
 * are shared with the caller rather than copied.
 */
package com.galvemex.mobileapps.patientinsights;

public final class HIStateCaptureDto {
    public HIStateCaptureDto(
          HISessionInfoDto hiSessionInfo,
          HIStateInfoDto hiStateInfo,
          ActiveProgramInfoDto activeProgramInfo,
          GhostProgramInfoDto ghostProgramInfo,
          MobileSessionInfoDto mobileSessionInfo,
          Integer automaticAcclimatizationHours,
          Double inputGainOffsetScaling,
          boolean isMicAttenuated,
          int volumeStep,
          java.util.ArrayList<Integer> equalizerSteps
    ) {
        // No argument is checked; the two boxed fields may be null, while volumeStep and
        // isMicAttenuated always hold a primitive value.
        this.hiSessionInfo = hiSessionInfo;
        this.hiStateInfo = hiStateInfo;
        this.activeProgramInfo = activeProgramInfo;
        this.ghostProgramInfo = ghostProgramInfo;
        this.mobileSessionInfo = mobileSessionInfo;
        this.automaticAcclimatizationHours = automaticAcclimatizationHours;
        this.inputGainOffsetScaling = inputGainOffsetScaling;
        this.isMicAttenuated = isMicAttenuated;
        this.volumeStep = volumeStep;
        this.equalizerSteps = equalizerSteps;
    }
    final HISessionInfoDto hiSessionInfo;

    public HISessionInfoDto getHiSessionInfo() {
        return this.hiSessionInfo;
    }
    final HIStateInfoDto hiStateInfo;

    public HIStateInfoDto getHiStateInfo() {
        return this.hiStateInfo;
    }
    final ActiveProgramInfoDto activeProgramInfo;

    public ActiveProgramInfoDto getActiveProgramInfo() {
        return this.activeProgramInfo;
    }
    final GhostProgramInfoDto ghostProgramInfo;

    public GhostProgramInfoDto getGhostProgramInfo() {
        return this.ghostProgramInfo;
    }
    final MobileSessionInfoDto mobileSessionInfo;

    public MobileSessionInfoDto getMobileSessionInfo() {
        return this.mobileSessionInfo;
    }
    /**
     * A boxed Integer, so it may be null; toString prints that as "null", and unboxing it to int
     * would throw NullPointerException.
     */
    final Integer automaticAcclimatizationHours;

    public Integer getAutomaticAcclimatizationHours() {
        return this.automaticAcclimatizationHours;
    }
    /**
     * A boxed Double with the same null behaviour; a scaling of 1.5 prints as
     * inputGainOffsetScaling=1.5.
     */
    final Double inputGainOffsetScaling;

    public Double getInputGainOffsetScaling() {
        return this.inputGainOffsetScaling;
    }
    final boolean isMicAttenuated;

    public boolean getIsMicAttenuated() {
        return this.isMicAttenuated;
    }
    final int volumeStep;

    public int getVolumeStep() {
        return this.volumeStep;
    }
    /**
     * Boxed Integer steps kept in the caller's list; toString prints them in list order, for
     * example equalizerSteps=[0, -2, 3].
     */
    final java.util.ArrayList<Integer> equalizerSteps;

    public java.util.ArrayList<Integer> getEqualizerSteps() {
        return this.equalizerSteps;
    }

    @Override
    public String toString() {
        // Nests the full HISessionInfoDto string, with all its tables, inside this one, so the
        // output is at least as long as that nested string.
        return "HIStateCaptureDto{"
                        + "hiSessionInfo=" + hiSessionInfo + ","
                        + "hiStateInfo=" + hiStateInfo + ","
                        + "activeProgramInfo=" + activeProgramInfo + ","
                        + "ghostProgramInfo=" + ghostProgramInfo + ","
                        + "mobileSessionInfo=" + mobileSessionInfo + ","
                        + "automaticAcclimatizationHours=" + automaticAcclimatizationHours + ","
                        + "inputGainOffsetScaling=" + inputGainOffsetScaling + ","
                        + "isMicAttenuated=" + isMicAttenuated + ","
                        + "volumeStep=" + volumeStep + ","
                        + "equalizerSteps=" + equalizerSteps
                + "}";
    }
}
