/*
 * Implements ProtocolRouterLoggerFactory by passing the device id to ProtocolRouterLogger_Factory.
 * Each static method wraps one new instance in a provider that returns it on every call; the two
 * differ only in declared provider type.
 */
package com.galvemex.mobilecore.protocols;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProtocolRouterLoggerFactory_Impl implements ProtocolRouterLoggerFactory {
  private final ProtocolRouterLogger_Factory delegateFactory;

  ProtocolRouterLoggerFactory_Impl(ProtocolRouterLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProtocolRouterLogger create(String deviceId) {
    // The id is passed unchanged, so its format is up to the caller.
    return delegateFactory.get(deviceId);
  }

  public static Provider<ProtocolRouterLoggerFactory> create(ProtocolRouterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProtocolRouterLoggerFactory> createFactoryProvider(
      ProtocolRouterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterLoggerFactory_Impl(delegateFactory));
  }
}
