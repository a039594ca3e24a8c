/*
 * Builds an EMonitoringWorkerFactory from a provider of EMonitoringPostingWorker.Factory. get
 * resolves that provider and then calls newInstance, so every call creates a new
 * EMonitoringWorkerFactory.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.platform;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EMonitoringWorkerFactory_Factory implements Factory<EMonitoringWorkerFactory> {
  private final Provider<EMonitoringPostingWorker.Factory> eMonitoringPostingWorkerFactoryProvider;

  public EMonitoringWorkerFactory_Factory(
      Provider<EMonitoringPostingWorker.Factory> eMonitoringPostingWorkerFactoryProvider) {
    this.eMonitoringPostingWorkerFactoryProvider = eMonitoringPostingWorkerFactoryProvider;
  }

  @Override
  public EMonitoringWorkerFactory get() {
    // If the provider comes from EMonitoringPostingWorker_Factory_Impl's static methods, each call
    // here receives the same adapter instance.
    return newInstance(eMonitoringPostingWorkerFactoryProvider.get());
  }

  public static EMonitoringWorkerFactory_Factory create(
      Provider<EMonitoringPostingWorker.Factory> eMonitoringPostingWorkerFactoryProvider) {
    return new EMonitoringWorkerFactory_Factory(eMonitoringPostingWorkerFactoryProvider);
  }

  // Callers that already hold a posting-worker factory can build the object directly, without
  // going through a provider.
  public static EMonitoringWorkerFactory newInstance(
      EMonitoringPostingWorker.Factory eMonitoringPostingWorkerFactory) {
    return new EMonitoringWorkerFactory(eMonitoringPostingWorkerFactory);
  }
}
