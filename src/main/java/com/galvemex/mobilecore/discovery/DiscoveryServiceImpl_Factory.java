/*
 * Creates DiscoveryServiceImpl instances for Dagger from six providers: a CoroutineScope, a
 * BluetoothScanner, a BluetoothAdvertisementProcessorFactory, a DiscoveryLogger, a Clock and a
 * RequiredPermissionsChecker. create only stores the providers; get resolves each one and forwards
 * the results to newInstance, which calls the constructor in the same order. Because no dependency
 * is resolved before get runs, creating the factory does not touch any dependency.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.utils.RequiredPermissionsChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DiscoveryServiceImpl_Factory implements Factory<DiscoveryServiceImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<BluetoothScanner> bluetoothScannerProvider;

  /**
   * Yields the factory for advertisement processors, which the service receives whole rather than
   * a single ready-made processor.
   */
  private final Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider;

  private final Provider<DiscoveryLogger> discoveryLoggerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider;

  private DiscoveryServiceImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider, Provider<Clock> clockProvider,
      Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider) {
    this.scopeProvider = scopeProvider;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    this.advertisementProcessorFactoryProvider = advertisementProcessorFactoryProvider;
    this.discoveryLoggerProvider = discoveryLoggerProvider;
    this.clockProvider = clockProvider;
    this.requiredPermissionsCheckerProvider = requiredPermissionsCheckerProvider;
  }

  @Override
  public DiscoveryServiceImpl get() {
    // Providers are resolved left to right in constructor order on every call, so each get yields
    // a new service and may also produce new dependency instances from unscoped providers.
    return newInstance(scopeProvider.get(), bluetoothScannerProvider.get(), advertisementProcessorFactoryProvider.get(), discoveryLoggerProvider.get(), clockProvider.get(), requiredPermissionsCheckerProvider.get());
  }

  public static DiscoveryServiceImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider, Provider<Clock> clockProvider,
      Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider) {
    return new DiscoveryServiceImpl_Factory(scopeProvider, bluetoothScannerProvider, advertisementProcessorFactoryProvider, discoveryLoggerProvider, clockProvider, requiredPermissionsCheckerProvider);
  }

  public static DiscoveryServiceImpl newInstance(CoroutineScope scope,
      BluetoothScanner bluetoothScanner,
      BluetoothAdvertisementProcessorFactory advertisementProcessorFactory,
      DiscoveryLogger discoveryLogger, Clock clock,
      RequiredPermissionsChecker requiredPermissionsChecker) {
    // All six parameter types differ, so a misordered argument fails to compile; adding a
    // dependency means updating the field, the constructor, create, get and newInstance together.
    return new DiscoveryServiceImpl(scope, bluetoothScanner, advertisementProcessorFactory, discoveryLogger, clock, requiredPermissionsChecker);
  }
}
