package com.galvemex.remotesupport.model.scan;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.ArrayList;

public interface ScanObserver {
    /**
     * The state of the scan when the observer is bound, with the devices found if it is STARTED.
     */
    boolean initializeScan(GeneralStatus.GeneralState state, ArrayList<ScannedDevice> devices);

    void onDidChangeScan(GeneralStatus.GeneralState state, RemoteSupportError error);

    void onDidAdd(ScannedDevice device);

    void onDidRemove(ScannedDevice device);

    void onDidPressButton(ScannedDevice device);
}
