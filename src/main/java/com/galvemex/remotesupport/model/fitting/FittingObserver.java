package com.galvemex.remotesupport.model.fitting;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface FittingObserver {
    /**
     * The state of the fitting when the observer is bound; false refuses the binding.
     */
    boolean initializeFittingState(GeneralStatus.GeneralState generalState);

    void didChangeFittingState(GeneralStatus.GeneralState generalState, RemoteSupportError error);
}
