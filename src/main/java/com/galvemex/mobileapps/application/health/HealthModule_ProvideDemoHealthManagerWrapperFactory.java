/*
 * Turns a HealthManager into a HealthManagerWrapper through HealthModule's INSTANCE. The factory
 * accepts any HealthManager provider, so the caller of create() decides which manager gets
 * wrapped.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideDemoHealthManagerWrapperFactory implements Factory<HealthManagerWrapper> {
  private final Provider<HealthManager> demoHealthManagerProvider;

  private HealthModule_ProvideDemoHealthManagerWrapperFactory(Provider<HealthManager> demoHealthManagerProvider) {
    this.demoHealthManagerProvider = demoHealthManagerProvider;
  }

  @Override
  public HealthManagerWrapper get() {
    // The manager is fetched lazily at get() time, and a null wrapper from the module is rejected
    // with NullPointerException.
    return provideDemoHealthManagerWrapper(demoHealthManagerProvider.get());
  }

  public static HealthModule_ProvideDemoHealthManagerWrapperFactory create(Provider<HealthManager> demoHealthManagerProvider) {
    return new HealthModule_ProvideDemoHealthManagerWrapperFactory(demoHealthManagerProvider);
  }

  public static HealthManagerWrapper provideDemoHealthManagerWrapper(HealthManager demoHealthManager) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideDemoHealthManagerWrapper(demoHealthManager));
  }
}
