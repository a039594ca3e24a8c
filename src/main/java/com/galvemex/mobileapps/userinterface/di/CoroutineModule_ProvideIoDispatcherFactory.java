/*
 * Returns the IO CoroutineDispatcher from CoroutineModule.provideIoDispatcher. The module is the
 * only state, and both get() and the static method reject null.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * Kept from construction on; each get() calls into it again, with no caching in this class.
   */
  private final CoroutineModule module;

  public CoroutineModule_ProvideIoDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static CoroutineModule_ProvideIoDispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(CoroutineModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
