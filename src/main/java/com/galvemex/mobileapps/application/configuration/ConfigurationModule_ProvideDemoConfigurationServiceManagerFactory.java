/*
 * Dagger factory for the demo configuration ServiceManager, typed by ConfigurationProperties and
 * ConfigurationActions. get() resolves a DemoConfigServiceProvider and a
 * ServiceManagerExceptionReporter and passes both, in that order, to
 * ConfigurationModule.INSTANCE.provideDemoConfigurationServiceManager. The result is checked for
 * null before it is returned.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.application.demo.configuration.DemoConfigServiceProvider;
import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvideDemoConfigurationServiceManagerFactory implements Factory<ServiceManager<ConfigurationProperties, ConfigurationActions>> {
  /**
   * Holds a Dagger Provider of a DemoConfigServiceProvider; get() unwraps only the outer Provider
   * and passes the DemoConfigServiceProvider itself on.
   */
  private final Provider<DemoConfigServiceProvider> demoConfigurationServiceProviderProvider;

  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private ConfigurationModule_ProvideDemoConfigurationServiceManagerFactory(Provider<DemoConfigServiceProvider> demoConfigurationServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.demoConfigurationServiceProviderProvider = demoConfigurationServiceProviderProvider;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<ConfigurationProperties, ConfigurationActions> get() {
    // Both dependencies are resolved again on each call, and the module is called with whatever
    // they return at that moment.
    return provideDemoConfigurationServiceManager(demoConfigurationServiceProviderProvider.get(), serviceManagerExceptionReporterProvider.get());
  }

  public static ConfigurationModule_ProvideDemoConfigurationServiceManagerFactory create(Provider<DemoConfigServiceProvider> demoConfigurationServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new ConfigurationModule_ProvideDemoConfigurationServiceManagerFactory(demoConfigurationServiceProviderProvider, serviceManagerExceptionReporterProvider);
  }

  /**
   * Applies the same null check that get() uses, for callers that already hold both dependencies.
   */
  public static ServiceManager<ConfigurationProperties, ConfigurationActions> provideDemoConfigurationServiceManager(DemoConfigServiceProvider demoConfigurationServiceProvider, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideDemoConfigurationServiceManager(demoConfigurationServiceProvider, serviceManagerExceptionReporter));
  }
}
