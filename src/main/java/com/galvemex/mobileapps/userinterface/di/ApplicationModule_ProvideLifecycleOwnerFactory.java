/*
 * Supplies the LifecycleOwner held by an ApplicationModule instance. get delegates to the static
 * provideLifecycleOwner, which calls the module and rejects a null result.
 */
package com.galvemex.mobileapps.userinterface.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLifecycleOwnerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module);
  }

  public static ApplicationModule_ProvideLifecycleOwnerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideLifecycleOwner(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null owner.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner());
  }
}
