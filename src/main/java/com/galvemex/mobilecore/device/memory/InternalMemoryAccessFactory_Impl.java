/*
 * Adapts an InternalMemoryAccess_Factory to the InternalMemoryAccessFactory interface, so callers
 * pass the protocol router, connection state flow and memory logger at call time and get back an
 * InternalMemoryAccess. The static create methods wrap one adapter instance in a Dagger
 * InstanceFactory, which hands back that same adapter on each get.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalMemoryAccessFactory_Impl implements InternalMemoryAccessFactory {
  private final InternalMemoryAccess_Factory delegateFactory;

  InternalMemoryAccessFactory_Impl(InternalMemoryAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InternalMemoryAccess create(ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, MemoryLogger memoryLogger) {
    // Forwards all three runtime arguments unchanged, and each call builds a separate
    // InternalMemoryAccess.
    return delegateFactory.get(protocolRouter, connectionState, memoryLogger);
  }

  public static Provider<InternalMemoryAccessFactory> create(
      InternalMemoryAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalMemoryAccessFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above, typed as Dagger's internal Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<InternalMemoryAccessFactory> createFactoryProvider(
      InternalMemoryAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalMemoryAccessFactory_Impl(delegateFactory));
  }
}
