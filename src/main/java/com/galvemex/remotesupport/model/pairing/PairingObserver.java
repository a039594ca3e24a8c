package com.galvemex.remotesupport.model.pairing;

import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.List;

public interface PairingObserver {
    /**
     * The paired devices when the observer is bound; false refuses the binding.
     */
    boolean initializePairing(List<Device> devices);

    void didAddPairedDevice(Device device, String deviceIcon);

    void didRemovePairedDevice(Device device);

    void didFailPairScannedDevice(ScannedDevice scannedDevice, RemoteSupportError error);
}
