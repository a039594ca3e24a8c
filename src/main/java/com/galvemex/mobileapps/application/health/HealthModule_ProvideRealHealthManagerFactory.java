/*
 * Produces a HealthManager from a real ServiceManager<HealthProperties, HealthActions> by passing
 * it to HealthModule's INSTANCE. It mirrors the demo manager factory and differs only in which
 * module method it calls.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideRealHealthManagerFactory implements Factory<HealthManager> {
  private final Provider<ServiceManager<HealthProperties, HealthActions>> realServiceManagerProvider;

  private HealthModule_ProvideRealHealthManagerFactory(Provider<ServiceManager<HealthProperties, HealthActions>> realServiceManagerProvider) {
    this.realServiceManagerProvider = realServiceManagerProvider;
  }

  @Override
  public HealthManager get() {
    // The service manager is requested from its provider on each call rather than at construction,
    // so building this factory does not build the service manager.
    return provideRealHealthManager(realServiceManagerProvider.get());
  }

  public static HealthModule_ProvideRealHealthManagerFactory create(Provider<ServiceManager<HealthProperties, HealthActions>> realServiceManagerProvider) {
    return new HealthModule_ProvideRealHealthManagerFactory(realServiceManagerProvider);
  }

  public static HealthManager provideRealHealthManager(ServiceManager<HealthProperties, HealthActions> realServiceManager) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideRealHealthManager(realServiceManager));
  }
}
