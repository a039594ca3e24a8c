/*
 * Carries an immutable snapshot of one fitting entity's state, with the error that came with it.
 * It is the single argument that FittingClientListener, FittingTransportListener and
 * FittingServerListener receive in didChangeState.
 */
package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

/**
 * State of one part of the fitting: the server loop or a transport.
 */
public class FittingStatus {
    /**
     * The three parts of a fitting whose state is reported: the server loop, and the transport on
     * the server or the client side.
     */
    public enum FittingEntity {
        SERVER_LOOP,
        SERVER_TRANSPORT,
        CLIENT_TRANSPORT
    }

    private final FittingEntity fittingEntity;
    private final GeneralStatus.GeneralState fittingEntityState;
    private final RemoteSupportError error;

    public FittingStatus(FittingEntity fittingEntity, GeneralStatus.GeneralState fittingEntityState, RemoteSupportError error) {
        this.fittingEntity = fittingEntity;
        this.fittingEntityState = fittingEntityState;
        this.error = error;
    }

    public FittingEntity getFittingEntity() {
        return fittingEntity;
    }

    public GeneralStatus.GeneralState getFittingEntityState() {
        return fittingEntityState;
    }

    public RemoteSupportError getError() {
        return error;
    }

    @Override
    public String toString() {
        // A null error prints as "error=null", so log lines keep the same shape with or without an
        // error.
        return "FittingStatus{entity=" + fittingEntity + ", state=" + fittingEntityState + ", error=" + error + '}';
    }
}
