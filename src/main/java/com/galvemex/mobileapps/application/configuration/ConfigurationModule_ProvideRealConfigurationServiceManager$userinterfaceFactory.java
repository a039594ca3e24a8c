/*
 * Dagger factory for the real configuration ServiceManager: get() resolves a
 * MobileSdkConfigurationService.Factory and a ServiceManagerExceptionReporter and passes them to
 * ConfigurationModule.INSTANCE.provideRealConfigurationServiceManager$userinterface.
 * MobileSdkConfigurationService.Factory turns a ConfigurationService into a
 * MobileSdkConfigurationService, so the module receives a builder rather than a finished service.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvideRealConfigurationServiceManager$userinterfaceFactory implements Factory<ServiceManager<ConfigurationProperties, ConfigurationActions>> {
  private final Provider<MobileSdkConfigurationService.Factory> factoryProvider;

  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private ConfigurationModule_ProvideRealConfigurationServiceManager$userinterfaceFactory(Provider<MobileSdkConfigurationService.Factory> factoryProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.factoryProvider = factoryProvider;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<ConfigurationProperties, ConfigurationActions> get() {
    // Each call resolves both providers anew and calls the module again; no result is stored.
    return provideRealConfigurationServiceManager$userinterface(factoryProvider.get(), serviceManagerExceptionReporterProvider.get());
  }

  public static ConfigurationModule_ProvideRealConfigurationServiceManager$userinterfaceFactory create(Provider<MobileSdkConfigurationService.Factory> factoryProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new ConfigurationModule_ProvideRealConfigurationServiceManager$userinterfaceFactory(factoryProvider, serviceManagerExceptionReporterProvider);
  }

  /**
   * The module result passes through checkNotNullFromProvides, so a null becomes a
   * NullPointerException.
   */
  public static ServiceManager<ConfigurationProperties, ConfigurationActions> provideRealConfigurationServiceManager$userinterface(MobileSdkConfigurationService.Factory factory, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideRealConfigurationServiceManager$userinterface(factory, serviceManagerExceptionReporter));
  }
}
