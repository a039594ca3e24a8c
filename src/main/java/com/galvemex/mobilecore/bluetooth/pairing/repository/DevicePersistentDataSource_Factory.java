/*
 * Builds a DevicePersistentDataSource from a PairingLogger fetched at once and a KeyValueSource
 * that is not fetched up front but wrapped in a dagger Lazy. The data source therefore decides
 * when the key-value store is first resolved.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository;

import com.galvemex.encrypted.KeyValueSource;
import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicePersistentDataSource_Factory implements Factory<DevicePersistentDataSource> {
  private final Provider<KeyValueSource> keyDataSourceLazyProvider;

  private final Provider<PairingLogger> pairingLoggerProvider;

  private DevicePersistentDataSource_Factory(Provider<KeyValueSource> keyDataSourceLazyProvider,
      Provider<PairingLogger> pairingLoggerProvider) {
    this.keyDataSourceLazyProvider = keyDataSourceLazyProvider;
    this.pairingLoggerProvider = pairingLoggerProvider;
  }

  @Override
  public DevicePersistentDataSource get() {
    // DoubleCheck.lazy wraps the provider so the KeyValueSource is requested on the first Lazy.get
    // and cached for later calls. Each factory get makes a new wrapper, so separate data sources
    // never share one cached value.
    return newInstance(DoubleCheck.lazy(keyDataSourceLazyProvider), pairingLoggerProvider.get());
  }

  public static DevicePersistentDataSource_Factory create(
      Provider<KeyValueSource> keyDataSourceLazyProvider,
      Provider<PairingLogger> pairingLoggerProvider) {
    return new DevicePersistentDataSource_Factory(keyDataSourceLazyProvider, pairingLoggerProvider);
  }

  /**
   * Accepts the Lazy itself, so a caller can pass any Lazy, including one that has already been
   * resolved.
   */
  public static DevicePersistentDataSource newInstance(
      Lazy<KeyValueSource> keyDataSourceLazy, PairingLogger pairingLogger) {
    return new DevicePersistentDataSource(keyDataSourceLazy, pairingLogger);
  }
}
