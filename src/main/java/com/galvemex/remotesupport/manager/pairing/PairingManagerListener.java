package com.galvemex.remotesupport.manager.pairing;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface PairingManagerListener {
    /**
     * The end of pair(): the handle and rendezvous id of the paired device, or the error.
     */
    void didFinishPairing(String serialNumber, String serializedPairedDeviceHandle, String rendezvousId,
                          RemoteSupportError error);
}
