/*
 * Dagger factory that creates the real service manager for asynchronous remote support properties
 * and actions. It hands the exception reporter from its provider to the module. get looks up the
 * reporter on each call and delegates to the static provide method, which callers may also use
 * directly.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportServiceManagerFactory implements Factory<ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>> {
  private final AsynchronousRemoteSupportModule module;

  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportServiceManagerFactory(AsynchronousRemoteSupportModule module, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.module = module;
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions> get() {
    // Each get calls the module method again. This factory caches nothing, so any reuse must come
    // from the module or from scoping.
    return provideRealAsynchronousRemoteSupportServiceManager(module, serviceManagerExceptionReporterProvider.get());
  }

  public static AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportServiceManagerFactory create(AsynchronousRemoteSupportModule module, Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportServiceManagerFactory(module, serviceManagerExceptionReporterProvider);
  }

  public static ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions> provideRealAsynchronousRemoteSupportServiceManager(AsynchronousRemoteSupportModule instance, ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    // A null returned by the module is rejected here with an exception rather than handed on to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideRealAsynchronousRemoteSupportServiceManager(serviceManagerExceptionReporter));
  }
}
