package com.galvemex.remotesupport.model.connection;

import com.galvemex.remotesupport.model.device.Device;

import java.util.List;

public interface ConnectionObserver {
    /**
     * The devices of the connection when the observer is bound; false refuses the binding.
     */
    boolean initializeDevices(List<Device> devices);

    void didAddDevice(Device device);

    void didRemoveDevice(Device device);

    void didChangeDevice(Device device, String error);
}
