/*
 * Captures a hearing-instrument state as ten values set once by the constructor. These are session
 * and state info objects, active and ghost program info, mobile session info, two optional
 * numbers, a mic flag, a volume step and equaliser steps. The getters return the stored references
 * unchanged, and only the toString method adds anything.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Represents the hearing instrument state
 */
public final class HIStateCapture {
    final HISessionInfo hiSessionInfo;
    final HIStateInfo hiStateInfo;
    final ActiveProgramInfo activeProgramInfo;
    final GhostProgramInfo ghostProgramInfo;
    final MobileSessionInfo mobileSessionInfo;
    /**
     * Boxed Integer rather than int, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    final Integer automaticAcclimatizationHours;
    /**
     * Boxed Double, so it can be null as well; check for null before doing arithmetic on it.
     */
    final Double inputGainOffsetScaling;
    final boolean isMicAttenuated;
    /**
     * A primitive, so unlike the boxed fields above it always holds a number; 0 cannot be told
     * apart from a value that was never set.
     */
    final int volumeStep;
    /**
     * The caller's list is kept as it is, not copied, so changes to it after construction show up
     * through getEqualizerSteps().
     */
    final ArrayList<Integer> equalizerSteps;

    /**
     * The parameters map to fields by position; automaticAcclimatizationHours and
     * inputGainOffsetScaling accept null, while the volume step cannot.
     */
    public HIStateCapture(HISessionInfo hiSessionInfo, HIStateInfo hiStateInfo, ActiveProgramInfo activeProgramInfo,
                          GhostProgramInfo ghostProgramInfo, MobileSessionInfo mobileSessionInfo,
                          Integer automaticAcclimatizationHours, Double inputGainOffsetScaling,
                          boolean isMicAttenuated, int volumeStep, ArrayList<Integer> equalizerSteps) {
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

    public HISessionInfo getHiSessionInfo() {
        return this.hiSessionInfo;
    }

    public HIStateInfo getHiStateInfo() {
        return this.hiStateInfo;
    }

    public ActiveProgramInfo getActiveProgramInfo() {
        return this.activeProgramInfo;
    }

    public GhostProgramInfo getGhostProgramInfo() {
        return this.ghostProgramInfo;
    }

    public MobileSessionInfo getMobileSessionInfo() {
        return this.mobileSessionInfo;
    }

    public Integer getAutomaticAcclimatizationHours() {
        return this.automaticAcclimatizationHours;
    }

    public Double getInputGainOffsetScaling() {
        return this.inputGainOffsetScaling;
    }

    public boolean getIsMicAttenuated() {
        return this.isMicAttenuated;
    }

    public int getVolumeStep() {
        return this.volumeStep;
    }

    public ArrayList<Integer> getEqualizerSteps() {
        return this.equalizerSteps;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", so this works even when the boxed
        // fields or the info objects are missing.
        return "HIStateCapture{" + "hiSessionInfo=" + hiSessionInfo + "," + "hiStateInfo=" + hiStateInfo + "," + "activeProgramInfo=" + activeProgramInfo + "," + "ghostProgramInfo=" + ghostProgramInfo + "," + "mobileSessionInfo=" + mobileSessionInfo + "," + "automaticAcclimatizationHours=" + automaticAcclimatizationHours + "," + "inputGainOffsetScaling=" + inputGainOffsetScaling + "," + "isMicAttenuated=" + isMicAttenuated + "," + "volumeStep=" + volumeStep + "," + "equalizerSteps=" + equalizerSteps + "}";
    }
}
