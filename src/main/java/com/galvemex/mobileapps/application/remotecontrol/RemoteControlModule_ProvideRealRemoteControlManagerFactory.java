/*
 * Builds the remote control manager that sits on the real service manager. get() fetches the
 * service manager from its provider and hands it to the static provide method, which asks
 * RemoteControlModule for the manager and rejects null.
 */
package com.galvemex.mobileapps.application.remotecontrol;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteControlModule_ProvideRealRemoteControlManagerFactory implements Factory<RemoteControlManager> {
  private final Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realServiceManagerProvider;

  private RemoteControlModule_ProvideRealRemoteControlManagerFactory(Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realServiceManagerProvider) {
    this.realServiceManagerProvider = realServiceManagerProvider;
  }

  @Override
  public RemoteControlManager get() {
    // Nothing is stored: each get() resolves the provider again and calls the module anew.
    return provideRealRemoteControlManager(realServiceManagerProvider.get());
  }

  public static RemoteControlModule_ProvideRealRemoteControlManagerFactory create(Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realServiceManagerProvider) {
    return new RemoteControlModule_ProvideRealRemoteControlManagerFactory(realServiceManagerProvider);
  }

  public static RemoteControlManager provideRealRemoteControlManager(ServiceManager<RemoteControlProperties, RemoteControlActions> realServiceManager) {
    // Throws NullPointerException instead of passing on a null from the module.
    return Preconditions.checkNotNullFromProvides(RemoteControlModule.INSTANCE.provideRealRemoteControlManager(realServiceManager));
  }
}
