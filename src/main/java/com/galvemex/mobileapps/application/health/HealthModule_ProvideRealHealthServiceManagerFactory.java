/*
 * Creates the real health ServiceManager<HealthProperties, HealthActions> from a
 * ServiceManagerExceptionReporter alone, through HealthModule's INSTANCE. Unlike the demo variant
 * it takes no service-provider input, so the real service's source is not passed in from here.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideRealHealthServiceManagerFactory implements Factory<ServiceManager<HealthProperties, HealthActions>> {
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private HealthModule_ProvideRealHealthServiceManagerFactory(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<HealthProperties, HealthActions> get() {
    // The reporter is resolved on each get() and handed straight to the module. A null service
    // manager from the module triggers NullPointerException in the static method.
    return provideRealHealthServiceManager(serviceManagerExceptionReporterProvider.get());
  }

  public static HealthModule_ProvideRealHealthServiceManagerFactory create(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new HealthModule_ProvideRealHealthServiceManagerFactory(serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<HealthProperties, HealthActions> provideRealHealthServiceManager(ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideRealHealthServiceManager(serviceManagerExceptionReporter));
  }
}
