/*
 * Creates the real monitoring ServiceManager<MonitoringProperties, MonitoringActions> from a
 * ServiceManagerExceptionReporter alone, through MonitoringModule's INSTANCE. Unlike the demo
 * variant it takes no service-provider argument, so the real service's source is not supplied from
 * here.
 */
package com.galvemex.mobileapps.application.monitoring;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitoringModule_ProvideRealMonitoringServiceManagerFactory implements Factory<ServiceManager<MonitoringProperties, MonitoringActions>> {
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private MonitoringModule_ProvideRealMonitoringServiceManagerFactory(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<MonitoringProperties, MonitoringActions> get() {
    // The reporter is fetched lazily on each get(). The factory keeps no result, so repeated calls
    // reach the module each time.
    return provideRealMonitoringServiceManager(serviceManagerExceptionReporterProvider.get());
  }

  public static MonitoringModule_ProvideRealMonitoringServiceManagerFactory create(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new MonitoringModule_ProvideRealMonitoringServiceManagerFactory(serviceManagerExceptionReporterProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException at this
   * boundary.
   */
  public static ServiceManager<MonitoringProperties, MonitoringActions> provideRealMonitoringServiceManager(ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.provideRealMonitoringServiceManager(serviceManagerExceptionReporter));
  }
}
