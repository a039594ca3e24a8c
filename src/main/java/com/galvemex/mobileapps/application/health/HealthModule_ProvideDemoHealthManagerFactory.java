/*
 * Wraps a demo ServiceManager<HealthProperties, HealthActions> into a HealthManager through
 * HealthModule's INSTANCE. The service manager is pulled from its provider only when get() runs.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideDemoHealthManagerFactory implements Factory<HealthManager> {
  private final Provider<ServiceManager<HealthProperties, HealthActions>> demoServiceManagerProvider;

  private HealthModule_ProvideDemoHealthManagerFactory(Provider<ServiceManager<HealthProperties, HealthActions>> demoServiceManagerProvider) {
    this.demoServiceManagerProvider = demoServiceManagerProvider;
  }

  @Override
  public HealthManager get() {
    // The provider is consulted on each get(). Whether that yields a shared or a new service
    // manager depends on the provider passed to create(), not on this class.
    return provideDemoHealthManager(demoServiceManagerProvider.get());
  }

  public static HealthModule_ProvideDemoHealthManagerFactory create(Provider<ServiceManager<HealthProperties, HealthActions>> demoServiceManagerProvider) {
    return new HealthModule_ProvideDemoHealthManagerFactory(demoServiceManagerProvider);
  }

  public static HealthManager provideDemoHealthManager(ServiceManager<HealthProperties, HealthActions> demoServiceManager) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideDemoHealthManager(demoServiceManager));
  }
}
