/*
 * Receives connection state changes and the data of a device, each tied to its device handle.
 */
package com.galvemex.remotesupport.manager.connection;

import com.galvemex.remotesupport.common.dto.ConnectionStatus;

public interface ConnectionManagerListener {
    void didChangeConnectionStatus(ConnectionStatus status);

    void didReceiveConnectionData(int deviceHandle, byte[] data);
}
