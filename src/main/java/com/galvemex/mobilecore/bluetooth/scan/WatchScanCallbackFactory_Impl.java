/*
 * Implements WatchScanCallbackFactory by passing the producer scope to WatchScanCallback_Factory,
 * which adds the injected Clock. Each static method wraps one new instance in an InstanceFactory,
 * typed as a javax.inject Provider or as Dagger's Provider.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.channels.ProducerScope;

public final class WatchScanCallbackFactory_Impl implements WatchScanCallbackFactory {
  private final WatchScanCallback_Factory delegateFactory;

  WatchScanCallbackFactory_Impl(WatchScanCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WatchScanCallback create(ProducerScope<? super GalvemexBluetoothAdvertisement> scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<WatchScanCallbackFactory> create(WatchScanCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchScanCallbackFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WatchScanCallbackFactory> createFactoryProvider(
      WatchScanCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchScanCallbackFactory_Impl(delegateFactory));
  }
}
