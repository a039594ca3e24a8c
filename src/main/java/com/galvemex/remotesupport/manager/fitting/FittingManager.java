package com.galvemex.remotesupport.manager.fitting;

import java.util.Map;

/**
 * A manager of the fitting channel of a remote-support session: a server answering the requests of
 * the fitting software for the hearing devices, and a client passing the devices' data back to it.
 */
public interface FittingManager {
    void addClientListener(FittingClientListener fittingClientListener);

    void addServerListener(FittingServerListener fittingServerListener);

    void startClient(Map<String, Object> parameters, String authenticationToken, Object presencePayload, String roomId);

    void startServer(Map<String, Object> parameters, String authenticationToken, Object presencePayload, String roomId);

    void stopClient();

    void stopServer();

    void didDisconnectDeviceHandle(int deviceHandle);

    void sendData(int deviceHandle, byte[] data);
}
