package com.galvemex.remotesupport.manager.connection;

/**
 * Connects to the paired devices by handle and passes fitting data to them.
 */
public interface ConnectionManager {
    void addListener(ConnectionManagerListener listener);

    void connect(int deviceHandle, String serializedPairedDeviceHandle);

    void disconnect(int deviceHandle);

    void send(int deviceHandle, byte[] data);

    void rebootHd(int deviceHandle);
}
