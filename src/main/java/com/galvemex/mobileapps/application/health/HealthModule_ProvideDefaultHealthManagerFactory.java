/*
 * Builds the default HealthManager from three inputs: a SwitchingServiceManager.Factory and two
 * ServiceManager instances typed on HealthProperties and HealthActions. The factory stores only
 * providers, so constructing it through create() builds nothing. The work happens in get(), which
 * resolves all three providers and passes them to HealthModule's INSTANCE. Both service managers
 * are obtained on every get(), before the module method decides how to use them.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.SwitchingServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideDefaultHealthManagerFactory implements Factory<HealthManager> {
  private final Provider<SwitchingServiceManager.Factory<HealthProperties, HealthActions>> switchingServiceManagerFactoryProvider;

  /**
   * The real and demo providers have the same type, so the compiler cannot catch them being
   * swapped. Only the argument order of create() keeps them apart.
   */
  private final Provider<ServiceManager<HealthProperties, HealthActions>> realHealthServiceManagerProvider;

  private final Provider<ServiceManager<HealthProperties, HealthActions>> demoHealthServiceManagerProvider;

  private HealthModule_ProvideDefaultHealthManagerFactory(Provider<SwitchingServiceManager.Factory<HealthProperties, HealthActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<HealthProperties, HealthActions>> realHealthServiceManagerProvider, Provider<ServiceManager<HealthProperties, HealthActions>> demoHealthServiceManagerProvider) {
    this.switchingServiceManagerFactoryProvider = switchingServiceManagerFactoryProvider;
    this.realHealthServiceManagerProvider = realHealthServiceManagerProvider;
    this.demoHealthServiceManagerProvider = demoHealthServiceManagerProvider;
  }

  @Override
  public HealthManager get() {
    // Providers are resolved left to right: switching factory, then real, then demo. A provider
    // that throws stops the later ones from being resolved.
    return provideDefaultHealthManager(switchingServiceManagerFactoryProvider.get(), realHealthServiceManagerProvider.get(), demoHealthServiceManagerProvider.get());
  }

  public static HealthModule_ProvideDefaultHealthManagerFactory create(Provider<SwitchingServiceManager.Factory<HealthProperties, HealthActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<HealthProperties, HealthActions>> realHealthServiceManagerProvider, Provider<ServiceManager<HealthProperties, HealthActions>> demoHealthServiceManagerProvider) {
    return new HealthModule_ProvideDefaultHealthManagerFactory(switchingServiceManagerFactoryProvider, realHealthServiceManagerProvider, demoHealthServiceManagerProvider);
  }

  public static HealthManager provideDefaultHealthManager(SwitchingServiceManager.Factory<HealthProperties, HealthActions> switchingServiceManagerFactory, ServiceManager<HealthProperties, HealthActions> realHealthServiceManager, ServiceManager<HealthProperties, HealthActions> demoHealthServiceManager) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideDefaultHealthManager(switchingServiceManagerFactory, realHealthServiceManager, demoHealthServiceManager));
  }
}
