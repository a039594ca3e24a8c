/*
 * Builds GalvemexBluetoothAdvertisementProcessor objects by mixing call-time arguments with
 * injected ones. The caller passes a CoroutineScope, the advertisement Flow and the list of
 * allowed names to get. The queue, InfoAccessRepository, UnpairedOperationsFactory,
 * DiscoveryLogger, BimodalDeviceBlocking and Clock come from providers fixed at create time.
 * Unlike the other factories, it does not implement Factory, because a processor cannot be made
 * without those three runtime values.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.discovery.GalvemexBluetoothAdvertisementProcessor.PendingDevice;
import com.galvemex.mobilecore.utils.PriorityQueue;

import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class GalvemexBluetoothAdvertisementProcessor_Factory {
  /**
   * Provider of the PendingDevice priority queue; get asks it again on each call, so whether
   * processors share one queue depends on how this provider is scoped.
   */
  private final Provider<PriorityQueue<PendingDevice>> queueProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider;

  private final Provider<DiscoveryLogger> discoveryLoggerProvider;

  private final Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

  private final Provider<Clock> clockProvider;

  private GalvemexBluetoothAdvertisementProcessor_Factory(
      Provider<PriorityQueue<PendingDevice>> queueProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<Clock> clockProvider) {
    this.queueProvider = queueProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.unpairedOperationsFactoryProvider = unpairedOperationsFactoryProvider;
    this.discoveryLoggerProvider = discoveryLoggerProvider;
    this.bimodalDeviceBlockingProvider = bimodalDeviceBlockingProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The three arguments come first and keep the caller's values; the six providers are then
   * resolved in field order and everything is forwarded to newInstance. Each call builds a
   * separate processor, so two calls with different scopes give two processors, each bound to its
   * own scope.
   */
  public GalvemexBluetoothAdvertisementProcessor get(CoroutineScope scope, Flow<GalvemexBluetoothAdvertisement> advertisementFlow,
      List<String> allowNamesList) {
    return newInstance(scope, advertisementFlow, allowNamesList, queueProvider.get(), infoAccessRepositoryProvider.get(), unpairedOperationsFactoryProvider.get(), discoveryLoggerProvider.get(), bimodalDeviceBlockingProvider.get(), clockProvider.get());
  }

  /**
   * Only stores the six providers; nothing is resolved until get is called with the runtime
   * arguments.
   */
  public static GalvemexBluetoothAdvertisementProcessor_Factory create(
      Provider<PriorityQueue<PendingDevice>> queueProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<Clock> clockProvider) {
    return new GalvemexBluetoothAdvertisementProcessor_Factory(queueProvider, infoAccessRepositoryProvider, unpairedOperationsFactoryProvider, discoveryLoggerProvider, bimodalDeviceBlockingProvider, clockProvider);
  }

  /**
   * Parameters follow the constructor's order. allowNamesList is passed on as given,
   * with no copy or null check here.
   */
  public static GalvemexBluetoothAdvertisementProcessor newInstance(CoroutineScope scope,
      Flow<GalvemexBluetoothAdvertisement> advertisementFlow,
      List<String> allowNamesList, PriorityQueue<PendingDevice> queue,
      InfoAccessRepository infoAccessRepository,
      UnpairedOperationsFactory unpairedOperationsFactory, DiscoveryLogger discoveryLogger,
      BimodalDeviceBlocking bimodalDeviceBlocking, Clock clock) {
    // The result is returned without checkNotNullFromProvides, since a constructor call cannot
    // yield null.
    return new GalvemexBluetoothAdvertisementProcessor(scope, advertisementFlow, allowNamesList, queue, infoAccessRepository, unpairedOperationsFactory, discoveryLogger, bimodalDeviceBlocking, clock);
  }
}
