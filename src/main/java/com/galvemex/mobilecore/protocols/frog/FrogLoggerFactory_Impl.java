/*
 * Implements FrogLoggerFactory by forwarding the device id to FrogLogger_Factory. Both static
 * methods wrap one implementation in an InstanceFactory, so the javax or dagger.internal Provider
 * they return hands out that same instance each time.
 */
package com.galvemex.mobilecore.protocols.frog;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FrogLoggerFactory_Impl implements FrogLoggerFactory {
  private final FrogLogger_Factory delegateFactory;

  FrogLoggerFactory_Impl(FrogLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FrogLogger create(String deviceId) {
    return delegateFactory.get(deviceId);
  }

  public static Provider<FrogLoggerFactory> create(FrogLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FrogLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FrogLoggerFactory> createFactoryProvider(
      FrogLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FrogLoggerFactory_Impl(delegateFactory));
  }
}
