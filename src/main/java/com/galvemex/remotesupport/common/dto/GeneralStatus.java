package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

/**
 * State of a remote-support component, with the error that moved it there, if any.
 */
public class GeneralStatus {
    public enum GeneralState {
        STARTING,
        STARTED,
        VERIFY_PIN_CODE,
        STOPPING,
        STOPPED
    }

    /**
     * Why a component stopped; INVALID where no reason is given.
     */
    public enum StoppedReason {
        INVALID
    }

    private final GeneralState state;
    private final RemoteSupportError error;

    public GeneralStatus(GeneralState state, RemoteSupportError error) {
        this.state = state;
        this.error = error;
    }

    public GeneralState getState() {
        return state;
    }

    public RemoteSupportError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "GeneralStatus{state=" + state + ", error=" + error + '}';
    }
}
