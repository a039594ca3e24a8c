/*
 * Supplies the demo remote control service manager, which the demo manager factory takes as input.
 * get() resolves both providers, the demo service provider first and then the exception reporter,
 * and passes them to the static method. That method delegates to RemoteControlModule and refuses a
 * null result. The constructor is private, so create() is how the factory is built.
 */
package com.galvemex.mobileapps.application.remotecontrol;

import com.galvemex.mobileapps.application.demo.remotecontrol.DemoRemoteControlServiceProvider;
import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteControlModule_ProvideDemoRemoteControlServiceManagerFactory implements Factory<ServiceManager<RemoteControlProperties, RemoteControlActions>> {
  private final Provider<DemoRemoteControlServiceProvider> demoRemoteControlServiceProviderProvider;

  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  private RemoteControlModule_ProvideDemoRemoteControlServiceManagerFactory(Provider<DemoRemoteControlServiceProvider> demoRemoteControlServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.demoRemoteControlServiceProviderProvider = demoRemoteControlServiceProviderProvider;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<RemoteControlProperties, RemoteControlActions> get() {
    // Both providers are queried on each call and nothing is cached here, so whether the same
    // instances come back depends on how they are bound.
    return provideDemoRemoteControlServiceManager(demoRemoteControlServiceProviderProvider.get(), serviceManagerExceptionReporterProvider.get());
  }

  public static RemoteControlModule_ProvideDemoRemoteControlServiceManagerFactory create(Provider<DemoRemoteControlServiceProvider> demoRemoteControlServiceProviderProvider, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new RemoteControlModule_ProvideDemoRemoteControlServiceManagerFactory(demoRemoteControlServiceProviderProvider, serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<RemoteControlProperties, RemoteControlActions> provideDemoRemoteControlServiceManager(DemoRemoteControlServiceProvider demoRemoteControlServiceProvider, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    // Callable without a factory instance. A null from the module becomes a NullPointerException,
    // so callers never receive a null service manager.
    return Preconditions.checkNotNullFromProvides(RemoteControlModule.INSTANCE.provideDemoRemoteControlServiceManager(demoRemoteControlServiceProvider, serviceManagerExceptionReporter));
  }
}
