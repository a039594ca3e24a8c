/*
 * Adapts MemoryAccessImpl_Factory to the MemoryAccessImplFactory interface: callers supply an
 * InternalMemoryAccess, API access manager, telemetry and memory logger, and receive a new
 * MemoryAccessImpl. The static create methods wrap a single adapter in a Dagger InstanceFactory
 * that returns that same adapter on every get.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MemoryAccessImplFactory_Impl implements MemoryAccessImplFactory {
  private final MemoryAccessImpl_Factory delegateFactory;

  MemoryAccessImplFactory_Impl(MemoryAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MemoryAccessImpl create(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager, Telemetry telemetry, MemoryLogger memoryLogger) {
    // Passes the four arguments through in order; nothing is cached, so each call yields a
    // distinct object.
    return delegateFactory.get(internalMemoryAccess, apiAccessManager, telemetry, memoryLogger);
  }

  public static Provider<MemoryAccessImplFactory> create(MemoryAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryAccessImplFactory_Impl(delegateFactory));
  }

  /**
   * Returns the same kind of adapter as create, typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<MemoryAccessImplFactory> createFactoryProvider(
      MemoryAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryAccessImplFactory_Impl(delegateFactory));
  }
}
