/*
 * Creates WatchScanCallback objects from a ProducerScope that the caller passes in and a Clock
 * from the stored provider. get() needs that runtime argument, so this class does not implement
 * Factory.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Provider;

import kotlinx.coroutines.channels.ProducerScope;

public final class WatchScanCallback_Factory {
  private final Provider<Clock> clockProvider;

  private WatchScanCallback_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  /**
   * The clock provider is queried on every call. The scope is whatever the caller passes for this
   * particular callback.
   */
  public WatchScanCallback get(ProducerScope<? super GalvemexBluetoothAdvertisement> scope) {
    return newInstance(scope, clockProvider.get());
  }

  public static WatchScanCallback_Factory create(Provider<Clock> clockProvider) {
    return new WatchScanCallback_Factory(clockProvider);
  }

  public static WatchScanCallback newInstance(
      ProducerScope<? super GalvemexBluetoothAdvertisement> scope, Clock clock) {
    return new WatchScanCallback(scope, clock);
  }
}
