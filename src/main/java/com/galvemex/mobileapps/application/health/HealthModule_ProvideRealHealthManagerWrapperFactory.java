/*
 * Wraps a HealthManager in a HealthManagerWrapper through HealthModule's
 * provideRealHealthManagerWrapper. It differs from the demo wrapper factory only in the module
 * method it invokes.
 */
package com.galvemex.mobileapps.application.health;

import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthModule_ProvideRealHealthManagerWrapperFactory implements Factory<HealthManagerWrapper> {
  private final Provider<HealthManager> realHealthManagerProvider;

  private HealthModule_ProvideRealHealthManagerWrapperFactory(Provider<HealthManager> realHealthManagerProvider) {
    this.realHealthManagerProvider = realHealthManagerProvider;
  }

  @Override
  public HealthManagerWrapper get() {
    // Resolving the manager here, not in the constructor, keeps the factory cheap to create and
    // defers any failure to the first get().
    return provideRealHealthManagerWrapper(realHealthManagerProvider.get());
  }

  public static HealthModule_ProvideRealHealthManagerWrapperFactory create(Provider<HealthManager> realHealthManagerProvider) {
    return new HealthModule_ProvideRealHealthManagerWrapperFactory(realHealthManagerProvider);
  }

  public static HealthManagerWrapper provideRealHealthManagerWrapper(HealthManager realHealthManager) {
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideRealHealthManagerWrapper(realHealthManager));
  }
}
