package com.galvemex.remotesupport.manager.pairing;

import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.util.List;

/**
 * Pairs hearing devices by serial number and keeps the list of paired ones.
 */
public interface PairingManager {
    void setPairingListener(PairingManagerListener listener);

    void pair(String serialNumber);

    void stopPair();

    List<PairedDevice> getPairedDevices();

    void remove(String serialNumber);

    void removeAllPairedDevices();
}
