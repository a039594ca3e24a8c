/*
 * Builds the remote control manager that sits on the demo service manager. get() pulls the service
 * manager from its provider and passes it to the static provide method, which asks
 * RemoteControlModule for the manager and rejects a null result.
 */
package com.galvemex.mobileapps.application.remotecontrol;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteControlModule_ProvideDemoRemoteControlManagerFactory implements Factory<RemoteControlManager> {
  private final Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoServiceManagerProvider;

  private RemoteControlModule_ProvideDemoRemoteControlManagerFactory(Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoServiceManagerProvider) {
    this.demoServiceManagerProvider = demoServiceManagerProvider;
  }

  @Override
  public RemoteControlManager get() {
    // No instance is kept, so every get() asks the provider again and calls the module anew.
    return provideDemoRemoteControlManager(demoServiceManagerProvider.get());
  }

  public static RemoteControlModule_ProvideDemoRemoteControlManagerFactory create(Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoServiceManagerProvider) {
    return new RemoteControlModule_ProvideDemoRemoteControlManagerFactory(demoServiceManagerProvider);
  }

  public static RemoteControlManager provideDemoRemoteControlManager(ServiceManager<RemoteControlProperties, RemoteControlActions> demoServiceManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RemoteControlModule.INSTANCE.provideDemoRemoteControlManager(demoServiceManager));
  }
}
