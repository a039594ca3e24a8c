/*
 * Builds MemoryDependencies by joining five per-device arguments given at call time with three
 * factories drawn from injected providers, one each for InternalMemoryAccess, MemoryAccessImpl and
 * MemoryLogger. The providers are stored once at construction and queried on every get, so
 * whatever those providers return decides whether factories are shared between devices. Unlike the
 * stateless memory factories in this package, this one holds state and is made anew by each create
 * call rather than kept as a singleton.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class MemoryDependencies_Factory {
  /**
   * Holds providers rather than resolved values, so each get sees the provider's current answer;
   * the constructor reads none of them.
   */
  private final Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider;

  private final Provider<MemoryAccessImplFactory> memoryAccessImplFactoryProvider;

  private final Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider;

  private MemoryDependencies_Factory(
      Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider,
      Provider<MemoryAccessImplFactory> memoryAccessImplFactoryProvider,
      Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider) {
    this.internalMemoryAccessFactoryProvider = internalMemoryAccessFactoryProvider;
    this.memoryAccessImplFactoryProvider = memoryAccessImplFactoryProvider;
    this.memoryLoggerFactoryProvider = memoryLoggerFactoryProvider;
  }

  public MemoryDependencies get(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      ApiAccessManager apiAccessManager, Telemetry telemetry) {
    // Java evaluates arguments left to right, so the three providers are queried after the
    // call-time arguments and before construction; a provider that throws aborts the call before
    // any MemoryDependencies exists.
    return newInstance(serialNumber, protocolRouter, connectionState, apiAccessManager, telemetry, internalMemoryAccessFactoryProvider.get(), memoryAccessImplFactoryProvider.get(), memoryLoggerFactoryProvider.get());
  }

  /**
   * Returns a new factory on each call, so a caller that wants one shared factory must keep the
   * result.
   */
  public static MemoryDependencies_Factory create(
      Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider,
      Provider<MemoryAccessImplFactory> memoryAccessImplFactoryProvider,
      Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider) {
    return new MemoryDependencies_Factory(internalMemoryAccessFactoryProvider, memoryAccessImplFactoryProvider, memoryLoggerFactoryProvider);
  }

  /**
   * Takes factories that are already resolved instead of providers, for callers that have them on
   * hand.
   */
  public static MemoryDependencies newInstance(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      ApiAccessManager apiAccessManager, Telemetry telemetry,
      InternalMemoryAccessFactory internalMemoryAccessFactory,
      MemoryAccessImplFactory memoryAccessImplFactory, MemoryLoggerFactory memoryLoggerFactory) {
    return new MemoryDependencies(serialNumber, protocolRouter, connectionState, apiAccessManager, telemetry, internalMemoryAccessFactory, memoryAccessImplFactory, memoryLoggerFactory);
  }
}
