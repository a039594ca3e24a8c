/*
 * Builds ForegroundHealthSyncTrigger objects for Dagger from four providers: the application state
 * provider, the repeat-with-real-paired-devices use case, the configuration manager and the health
 * manager wrapper. create wraps the providers in a factory. get pulls one value from each provider
 * and hands them to newInstance, which passes them to the constructor in the same order.
 */
package com.galvemex.mobileapps.userinterface;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;
import com.galvemex.mobileapps.application.pairing.RepeatWithRealPairedDevicesUseCase;
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForegroundHealthSyncTrigger_Factory implements Factory<ForegroundHealthSyncTrigger> {
  /**
   * Providers are stored rather than resolved, so building the factory creates no dependency; the
   * other three fields work the same way.
   */
  private final Provider<ApplicationStateProvider> applicationStateProvider;

  private final Provider<RepeatWithRealPairedDevicesUseCase> repeatWithRealPairedDevicesProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider only fails with
   * NullPointerException when get first calls it.
   */
  public ForegroundHealthSyncTrigger_Factory(
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<RepeatWithRealPairedDevicesUseCase> repeatWithRealPairedDevicesProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.repeatWithRealPairedDevicesProvider = repeatWithRealPairedDevicesProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
  }

  @Override
  public ForegroundHealthSyncTrigger get() {
    // Java evaluates arguments left to right, so the application state provider is asked first and
    // the health manager wrapper last. Every get asks all four providers again, so whether two
    // triggers share a dependency depends on how each provider is bound.
    return newInstance(applicationStateProvider.get(), repeatWithRealPairedDevicesProvider.get(), configurationManagerProvider.get(), healthManagerWrapperProvider.get());
  }

  public static ForegroundHealthSyncTrigger_Factory create(
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<RepeatWithRealPairedDevicesUseCase> repeatWithRealPairedDevicesProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider) {
    return new ForegroundHealthSyncTrigger_Factory(applicationStateProvider, repeatWithRealPairedDevicesProvider, configurationManagerProvider, healthManagerWrapperProvider);
  }

  /**
   * Takes resolved values instead of providers, so a caller that already holds the dependencies
   * can build a trigger directly; the arguments reach the constructor unchanged and in this order.
   */
  public static ForegroundHealthSyncTrigger newInstance(
      ApplicationStateProvider applicationStateProvider,
      RepeatWithRealPairedDevicesUseCase repeatWithRealPairedDevicesUseCase,
      ConfigurationManager configurationManager, HealthManagerWrapper healthManagerWrapper) {
    return new ForegroundHealthSyncTrigger(applicationStateProvider, repeatWithRealPairedDevicesUseCase, configurationManager, healthManagerWrapper);
  }
}
