/*
 * Receives the state changes of a fitting transport as FittingStatus.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

public interface FittingTransportListener {
    void didChangeState(FittingStatus status);
}
