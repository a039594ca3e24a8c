/*
 * Adapts MemoryDependencies_Factory to the MemoryDependenciesFactory interface, so a device's
 * serial number, protocol router, connection state flow, API access manager and telemetry can be
 * supplied at call time. The three sub-factories that MemoryDependencies also takes are filled in
 * by the delegate, not by the caller. The static create methods publish one adapter through a
 * Dagger InstanceFactory.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class MemoryDependenciesFactory_Impl implements MemoryDependenciesFactory {
  private final MemoryDependencies_Factory delegateFactory;

  MemoryDependenciesFactory_Impl(MemoryDependencies_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MemoryDependencies create(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      ApiAccessManager apiAccessManager, Telemetry telemetry) {
    // Each call makes the delegate query its sub-factory providers again before it builds a new
    // MemoryDependencies.
    return delegateFactory.get(serialNumber, protocolRouter, connectionState, apiAccessManager, telemetry);
  }

  public static Provider<MemoryDependenciesFactory> create(
      MemoryDependencies_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryDependenciesFactory_Impl(delegateFactory));
  }

  /**
   * Returns the same adapter, exposed as Dagger's internal Provider type.
   */
  public static dagger.internal.Provider<MemoryDependenciesFactory> createFactoryProvider(
      MemoryDependencies_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryDependenciesFactory_Impl(delegateFactory));
  }
}
