package com.galvemex.remotesupport.manager.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

import java.util.List;

public interface FittingServerListener {
    void didChangeState(FittingStatus status);

    /** Data of the fitting software for the device with the handle. */
    void didReceiveData(int deviceHandle, byte[] data);

    void rebootHd(int deviceHandle);

    /** The handles of the connected devices. */
    List<Integer> deviceHandles();
}
