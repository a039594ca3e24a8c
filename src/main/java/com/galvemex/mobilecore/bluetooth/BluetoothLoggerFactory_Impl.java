/*
 * Implements BluetoothLoggerFactory by handing the device id to BluetoothLogger_Factory, which
 * builds each logger with its injected dependencies. Both static methods wrap a single new
 * instance in an InstanceFactory, typed once as a javax.inject Provider and once as Dagger's own
 * Provider.
 */
package com.galvemex.mobilecore.bluetooth;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BluetoothLoggerFactory_Impl implements BluetoothLoggerFactory {
  private final BluetoothLogger_Factory delegateFactory;

  BluetoothLoggerFactory_Impl(BluetoothLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BluetoothLogger create(String deviceId) {
    // This class holds no logger itself; each call returns what the delegate builds.
    return delegateFactory.get(deviceId);
  }

  public static Provider<BluetoothLoggerFactory> create(BluetoothLogger_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BluetoothLoggerFactory> createFactoryProvider(
      BluetoothLogger_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothLoggerFactory_Impl(delegateFactory));
  }
}
