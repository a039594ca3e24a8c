/*
 * Supplies PairingService instances to the graph by gathering six dependencies from providers: the
 * pairing handler, pairing logger, discovery service, device repository, a Job and a
 * CoroutineDispatcher. The discovery service and repository are requested as the concrete
 * DiscoveryServiceImpl and DeviceRepositoryImpl classes, so the graph needs bindings for those
 * exact types, not just for interfaces they may implement. get reads every provider once per call
 * and passes the values to newInstance in constructor order.
 */
package com.galvemex.mobilecore.bluetooth.pairing;

import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class PairingService_Factory implements Factory<PairingService> {
  private final Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

  private final Provider<PairingLogger> pairingLoggerProvider;

  private final Provider<DiscoveryServiceImpl> discoveryServiceProvider;

  private final Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

  /**
   * Supplies the Job handed to the service as masterJob; which Job that is depends entirely on how
   * the binding is set up.
   */
  private final Provider<Job> masterJobProvider;

  /**
   * Supplies the dispatcher passed as ioDispatcher; the type is only CoroutineDispatcher, so
   * nothing here requires it to be an IO dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private PairingService_Factory(Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<PairingLogger> pairingLoggerProvider,
      Provider<DiscoveryServiceImpl> discoveryServiceProvider,
      Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider, Provider<Job> masterJobProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.galvemexPairingHandlerProvider = galvemexPairingHandlerProvider;
    this.pairingLoggerProvider = pairingLoggerProvider;
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.deviceRepositoryImplProvider = deviceRepositoryImplProvider;
    this.masterJobProvider = masterJobProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PairingService get() {
    // Six provider reads happen in a single call, and if any of them throws, no PairingService is
    // created.
    return newInstance(galvemexPairingHandlerProvider.get(), pairingLoggerProvider.get(), discoveryServiceProvider.get(), deviceRepositoryImplProvider.get(), masterJobProvider.get(), ioDispatcherProvider.get());
  }

  public static PairingService_Factory create(
      Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<PairingLogger> pairingLoggerProvider,
      Provider<DiscoveryServiceImpl> discoveryServiceProvider,
      Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider, Provider<Job> masterJobProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PairingService_Factory(galvemexPairingHandlerProvider, pairingLoggerProvider, discoveryServiceProvider, deviceRepositoryImplProvider, masterJobProvider, ioDispatcherProvider);
  }

  public static PairingService newInstance(GalvemexPairingHandler galvemexPairingHandler,
      PairingLogger pairingLogger, DiscoveryServiceImpl discoveryService,
      DeviceRepositoryImpl deviceRepositoryImpl, Job masterJob,
      CoroutineDispatcher ioDispatcher) {
    return new PairingService(galvemexPairingHandler, pairingLogger, discoveryService, deviceRepositoryImpl, masterJob, ioDispatcher);
  }
}
