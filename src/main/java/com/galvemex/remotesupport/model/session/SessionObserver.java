package com.galvemex.remotesupport.model.session;

import com.galvemex.remotesupport.common.dto.GeneralStatus;

public interface SessionObserver {
    /**
     * The state of the fitting session when the observer is registered; false refuses it.
     */
    boolean initializeSession(GeneralStatus.GeneralState sessionState);

    void didChangeSession(GeneralStatus.GeneralState generalState, String error);

    /** A device of the session was disconnected. */
    void didDisconnectDevice();
}
