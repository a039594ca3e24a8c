/*
 * Implements WatchGattCallbackFactory by forwarding the scope and logger to
 * WatchGattCallback_Factory, which supplies the injected dependencies. Each static method wraps
 * one new instance in an InstanceFactory, so the provider keeps returning that object, typed as a
 * javax.inject Provider or as Dagger's Provider.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import com.galvemex.mobilecore.bluetooth.BluetoothLogger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class WatchGattCallbackFactory_Impl implements WatchGattCallbackFactory {
  private final WatchGattCallback_Factory delegateFactory;

  WatchGattCallbackFactory_Impl(WatchGattCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WatchGattCallback create(CoroutineScope scope, BluetoothLogger logger) {
    // Nothing is stored here; each call builds through the delegate.
    return delegateFactory.get(scope, logger);
  }

  public static Provider<WatchGattCallbackFactory> create(WatchGattCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchGattCallbackFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WatchGattCallbackFactory> createFactoryProvider(
      WatchGattCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchGattCallbackFactory_Impl(delegateFactory));
  }
}
