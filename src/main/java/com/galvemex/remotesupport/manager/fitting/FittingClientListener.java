/*
 * Receives the state changes of the fitting client as FittingStatus.
 */
package com.galvemex.remotesupport.manager.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

public interface FittingClientListener {
    void didChangeState(FittingStatus status);
}
