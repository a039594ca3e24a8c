/*
 * Builds InternalHpAccess objects from a serial number, protocol router, connection-state flow and
 * telemetry passed by the caller, plus an HpAccessLoggerFactory obtained from the injected
 * provider. create stores the provider. get resolves it and hands all five values to newInstance,
 * which calls the constructor with the logger factory last.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalHpAccess_Factory {
    /**
     * Kept as a provider so the logger factory is not built until the first get.
     */
    private final Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider;

    private InternalHpAccess_Factory(
            Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider) {
        this.hpAccessLoggerFactoryProvider = hpAccessLoggerFactoryProvider;
    }

    /**
     * The provider is resolved here, once per call, so any failure in building the logger factory
     * surfaces at this point rather than when create runs.
     */
    public InternalHpAccess get(SerialNumber serialNumber, ProtocolRouter protocolRouter,
                                StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
        return newInstance(serialNumber, protocolRouter, connectionState, telemetry, hpAccessLoggerFactoryProvider.get());
    }

    public static InternalHpAccess_Factory create(
            Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider) {
        return new InternalHpAccess_Factory(hpAccessLoggerFactoryProvider);
    }

    public static InternalHpAccess newInstance(SerialNumber serialNumber, ProtocolRouter protocolRouter,
                                               StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry,
                                               HpAccessLoggerFactory hpAccessLoggerFactory) {
        return new InternalHpAccess(serialNumber, protocolRouter, connectionState, telemetry, hpAccessLoggerFactory);
    }
}
