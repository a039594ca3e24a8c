/*
 * Builds the demo ServiceManager for health by handing a DemoHealthServiceProvider and a
 * ServiceManagerExceptionReporter to HealthModule's INSTANCE. The result is the
 * ServiceManager<HealthProperties, HealthActions> type that the health manager factories consume.
 * Nothing is built when the factory is created, because both providers are resolved inside get().
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.demo.health.DemoHealthServiceProvider;
import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideDemoHealthServiceManagerFactory implements Factory<ServiceManager<HealthProperties, HealthActions>> {
  private final Provider<DemoHealthServiceProvider> demoHealthServiceProviderProvider;

  /**
   * The real health service manager factory takes the same reporter type, so changes to its
   * contract affect both variants.
   */
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private HealthModule_ProvideDemoHealthServiceManagerFactory(Provider<DemoHealthServiceProvider> demoHealthServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.demoHealthServiceProviderProvider = demoHealthServiceProviderProvider;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<HealthProperties, HealthActions> get() {
    // The demo service provider is resolved before the reporter, and each get() repeats both
    // lookups and the module call.
    return provideDemoHealthServiceManager(demoHealthServiceProviderProvider.get(), serviceManagerExceptionReporterProvider.get());
  }

  public static HealthModule_ProvideDemoHealthServiceManagerFactory create(Provider<DemoHealthServiceProvider> demoHealthServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new HealthModule_ProvideDemoHealthServiceManagerFactory(demoHealthServiceProviderProvider, serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<HealthProperties, HealthActions> provideDemoHealthServiceManager(DemoHealthServiceProvider demoHealthServiceProvider, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideDemoHealthServiceManager(demoHealthServiceProvider, serviceManagerExceptionReporter));
  }
}
