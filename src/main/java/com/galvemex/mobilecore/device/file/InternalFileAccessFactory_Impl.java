/*
 * Adapts the InternalFileAccessFactory interface onto an InternalFileAccess_Factory delegate.
 * create forwards the memory access, connection-state flow, file allocation table and logger
 * unchanged. The static methods wrap one adapter in a single-instance provider for the dependency
 * graph.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalFileAccessFactory_Impl implements InternalFileAccessFactory {
  private final InternalFileAccess_Factory delegateFactory;

  InternalFileAccessFactory_Impl(InternalFileAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalFileAccess create(InternalMemoryAccess memoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState, FileAllocationTable fileAllocationTable,
      FileLogger logger) {
    // All four arguments come from the caller, because the delegate injects nothing. The
    // allocation table and logger passed in here are therefore whichever ones the caller built,
    // usually through the factories that FileDependencies holds.
    return delegateFactory.get(memoryAccess, connectionState, fileAllocationTable, logger);
  }

  public static Provider<InternalFileAccessFactory> create(
      InternalFileAccess_Factory delegateFactory) {
    // The returned provider always yields this same adapter.
    return InstanceFactory.create(new InternalFileAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalFileAccessFactory> createFactoryProvider(
      InternalFileAccess_Factory delegateFactory) {
    // Builds the same adapter as create, but returns Dagger's internal Provider type.
    return InstanceFactory.create(new InternalFileAccessFactory_Impl(delegateFactory));
  }
}
