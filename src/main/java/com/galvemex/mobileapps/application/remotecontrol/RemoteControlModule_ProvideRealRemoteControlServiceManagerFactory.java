/*
 * Supplies the real remote control service manager. Unlike the demo variant it needs only the
 * exception reporter: get() resolves that provider and passes the reporter to the static method.
 * That method asks RemoteControlModule for the manager and rejects a null result.
 */
package com.galvemex.mobileapps.application.remotecontrol;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteControlModule_ProvideRealRemoteControlServiceManagerFactory implements Factory<ServiceManager<RemoteControlProperties, RemoteControlActions>> {
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private RemoteControlModule_ProvideRealRemoteControlServiceManagerFactory(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<RemoteControlProperties, RemoteControlActions> get() {
    // The reporter is fetched on every get(), and the module is called anew each time; this class
    // keeps no manager.
    return provideRealRemoteControlServiceManager(serviceManagerExceptionReporterProvider.get());
  }

  public static RemoteControlModule_ProvideRealRemoteControlServiceManagerFactory create(Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new RemoteControlModule_ProvideRealRemoteControlServiceManagerFactory(serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<RemoteControlProperties, RemoteControlActions> provideRealRemoteControlServiceManager(ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    // Usable directly with a reporter in hand; a null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteControlModule.INSTANCE.provideRealRemoteControlServiceManager(serviceManagerExceptionReporter));
  }
}
