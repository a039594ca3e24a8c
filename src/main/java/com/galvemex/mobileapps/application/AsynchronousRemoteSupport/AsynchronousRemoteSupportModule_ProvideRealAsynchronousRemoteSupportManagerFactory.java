/*
 * Dagger factory that builds the asynchronous remote support manager. It fetches the real service
 * manager from its provider and hands it to the module's provide method. The constructor is
 * private, so instances come only from the static create method. The static provide method can
 * also be called directly, without a factory instance.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportManagerFactory implements Factory<AsynchronousRemoteSupportManager> {
  private final AsynchronousRemoteSupportModule module;

  private final Provider<ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>> realServiceManagerProvider;

  private AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportManagerFactory(AsynchronousRemoteSupportModule module, Provider<ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>> realServiceManagerProvider) {
    this.module = module;
    this.realServiceManagerProvider = realServiceManagerProvider;
  }

  @Override
  public AsynchronousRemoteSupportManager get() {
    // The provider is asked again on every get. Whether the same service manager comes back
    // depends on how that provider is scoped.
    return provideRealAsynchronousRemoteSupportManager(module, realServiceManagerProvider.get());
  }

  public static AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportManagerFactory create(AsynchronousRemoteSupportModule module, Provider<ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>> realServiceManagerProvider) {
    return new AsynchronousRemoteSupportModule_ProvideRealAsynchronousRemoteSupportManagerFactory(module, realServiceManagerProvider);
  }

  public static AsynchronousRemoteSupportManager provideRealAsynchronousRemoteSupportManager(AsynchronousRemoteSupportModule instance, ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions> realServiceManager) {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealAsynchronousRemoteSupportManager(realServiceManager));
  }
}
