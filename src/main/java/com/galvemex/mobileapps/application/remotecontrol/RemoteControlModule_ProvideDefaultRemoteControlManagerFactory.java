/*
 * Builds the default RemoteControlManager from a SwitchingServiceManager.Factory and two
 * ServiceManager instances over RemoteControlProperties and RemoteControlActions, following the
 * same pattern as the default health and monitoring factories. The constructor only stores
 * providers. get() resolves all three, hands them to RemoteControlModule's INSTANCE, and rejects a
 * null result with NullPointerException. Both service managers are requested on every get(), so a
 * failure in either one stops the manager from being built.
 */
package com.galvemex.mobileapps.application.remotecontrol;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.SwitchingServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteControlModule_ProvideDefaultRemoteControlManagerFactory implements Factory<RemoteControlManager> {
  private final Provider<SwitchingServiceManager.Factory<RemoteControlProperties, RemoteControlActions>> switchingServiceManagerFactoryProvider;

  /**
   * The real and demo providers share one generic type, so the compiler cannot tell them apart.
   * create() and the constructor keep them separate only by parameter position.
   */
  private final Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realRemoteControlServiceManagerProvider;

  private final Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoRemoteControlServiceManagerProvider;

  private RemoteControlModule_ProvideDefaultRemoteControlManagerFactory(Provider<SwitchingServiceManager.Factory<RemoteControlProperties, RemoteControlActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realRemoteControlServiceManagerProvider, Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoRemoteControlServiceManagerProvider) {
    this.switchingServiceManagerFactoryProvider = switchingServiceManagerFactoryProvider;
    this.realRemoteControlServiceManagerProvider = realRemoteControlServiceManagerProvider;
    this.demoRemoteControlServiceManagerProvider = demoRemoteControlServiceManagerProvider;
  }

  @Override
  public RemoteControlManager get() {
    // Providers resolve in argument order: switching factory, real, then demo. Nothing is cached,
    // so each get() builds the inputs and calls the module anew.
    return provideDefaultRemoteControlManager(switchingServiceManagerFactoryProvider.get(), realRemoteControlServiceManagerProvider.get(), demoRemoteControlServiceManagerProvider.get());
  }

  public static RemoteControlModule_ProvideDefaultRemoteControlManagerFactory create(Provider<SwitchingServiceManager.Factory<RemoteControlProperties, RemoteControlActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> realRemoteControlServiceManagerProvider, Provider<ServiceManager<RemoteControlProperties, RemoteControlActions>> demoRemoteControlServiceManagerProvider) {
    return new RemoteControlModule_ProvideDefaultRemoteControlManagerFactory(switchingServiceManagerFactoryProvider, realRemoteControlServiceManagerProvider, demoRemoteControlServiceManagerProvider);
  }

  /**
   * This static entry point works with values already in hand, and it is the single place where
   * the module method is called.
   */
  public static RemoteControlManager provideDefaultRemoteControlManager(SwitchingServiceManager.Factory<RemoteControlProperties, RemoteControlActions> switchingServiceManagerFactory, ServiceManager<RemoteControlProperties, RemoteControlActions> realRemoteControlServiceManager, ServiceManager<RemoteControlProperties, RemoteControlActions> demoRemoteControlServiceManager) {
    return Preconditions.checkNotNullFromProvides(RemoteControlModule.INSTANCE.provideDefaultRemoteControlManager(switchingServiceManagerFactory, realRemoteControlServiceManager, demoRemoteControlServiceManager));
  }
}
