/*
 * Builds the demo monitoring ServiceManager by handing a DemoMonitoringServiceProvider and a
 * ServiceManagerExceptionReporter to MonitoringModule's INSTANCE. Its output type,
 * ServiceManager<MonitoringProperties, MonitoringActions>, is the input that the demo and default
 * monitoring manager factories take. Both providers are stored at construction and resolved only
 * when get() runs.
 */
package com.galvemex.mobileapps.application.monitoring;

import com.galvemex.mobileapps.application.demo.monitoring.DemoMonitoringServiceProvider;
import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitoringModule_ProvideDemoMonitoringServiceManagerFactory implements Factory<ServiceManager<MonitoringProperties, MonitoringActions>> {
  private final Provider<DemoMonitoringServiceProvider> demoMonitoringServiceProviderProvider;

  /**
   * The real monitoring service manager factory requires the same reporter type, so both variants
   * report through one kind of object.
   */
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private MonitoringModule_ProvideDemoMonitoringServiceManagerFactory(Provider<DemoMonitoringServiceProvider> demoMonitoringServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.demoMonitoringServiceProviderProvider = demoMonitoringServiceProviderProvider;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<MonitoringProperties, MonitoringActions> get() {
    // The demo service provider is resolved first, then the reporter. Each get() performs both
    // lookups and one module call, and a null result raises NullPointerException.
    return provideDemoMonitoringServiceManager(demoMonitoringServiceProviderProvider.get(), serviceManagerExceptionReporterProvider.get());
  }

  public static MonitoringModule_ProvideDemoMonitoringServiceManagerFactory create(Provider<DemoMonitoringServiceProvider> demoMonitoringServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new MonitoringModule_ProvideDemoMonitoringServiceManagerFactory(demoMonitoringServiceProviderProvider, serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<MonitoringProperties, MonitoringActions> provideDemoMonitoringServiceManager(DemoMonitoringServiceProvider demoMonitoringServiceProvider, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.provideDemoMonitoringServiceManager(demoMonitoringServiceProvider, serviceManagerExceptionReporter));
  }
}
