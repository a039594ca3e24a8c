/*
 * Builds BluetoothScanner objects for Dagger from three providers: one for the Bluetooth adapter,
 * one for WatchScanCallbackFactory and one for DiscoveryLogger. create() stores the providers and
 * does not call them. get() resolves all three and passes them to newInstance(), which calls the
 * BluetoothScanner constructor. Callers that already hold the three dependencies can call
 * newInstance() directly.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.discovery.DiscoveryLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothScanner_Factory implements Factory<BluetoothScanner> {
  /**
   * The providers are kept unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider;

  private final Provider<DiscoveryLogger> loggerProvider;

  private BluetoothScanner_Factory(
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider,
      Provider<DiscoveryLogger> loggerProvider) {
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.watchScanCallbackFactoryProvider = watchScanCallbackFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BluetoothScanner get() {
    // Each call asks every provider once, in field order. Whether two scanners share an adapter or
    // logger depends on how those providers are scoped, not on this class.
    return newInstance(galvemexBluetoothAdapterProvider.get(), watchScanCallbackFactoryProvider.get(), loggerProvider.get());
  }

  public static BluetoothScanner_Factory create(
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider,
      Provider<DiscoveryLogger> loggerProvider) {
    return new BluetoothScanner_Factory(galvemexBluetoothAdapterProvider, watchScanCallbackFactoryProvider, loggerProvider);
  }

  public static BluetoothScanner newInstance(GalvemexBluetoothAdapter galvemexBluetoothAdapter,
      WatchScanCallbackFactory watchScanCallbackFactory, DiscoveryLogger logger) {
    // The argument order here must match the BluetoothScanner constructor.
    return new BluetoothScanner(galvemexBluetoothAdapter, watchScanCallbackFactory, logger);
  }
}
