/*
 * Implements ConnectionLoggerFactory by passing each device id to the ConnectionLogger_Factory it
 * holds. Both static methods wrap one new instance in an InstanceFactory, so each injection
 * through that provider gets the same factory object. They differ only in the Provider type they
 * return.
 */
package com.galvemex.mobilecore.device.connection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConnectionLoggerFactory_Impl implements ConnectionLoggerFactory {
  private final ConnectionLogger_Factory delegateFactory;

  ConnectionLoggerFactory_Impl(ConnectionLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionLogger create(String deviceId) {
    return delegateFactory.get(deviceId);
  }

  public static Provider<ConnectionLoggerFactory> create(ConnectionLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConnectionLoggerFactory> createFactoryProvider(
      ConnectionLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionLoggerFactory_Impl(delegateFactory));
  }
}
