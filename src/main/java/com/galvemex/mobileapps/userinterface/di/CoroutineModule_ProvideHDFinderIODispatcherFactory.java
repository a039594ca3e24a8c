/*
 * Supplies the CoroutineDispatcher that CoroutineModule.provideHDFinderIODispatcher returns. It
 * takes no inputs beyond the held module, and the result is checked for null on both the instance
 * and static paths.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideHDFinderIODispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * The factory caches nothing, so each get() asks this module again.
   */
  private final CoroutineModule module;

  public CoroutineModule_ProvideHDFinderIODispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideHDFinderIODispatcher(module);
  }

  public static CoroutineModule_ProvideHDFinderIODispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideHDFinderIODispatcherFactory(module);
  }

  public static CoroutineDispatcher provideHDFinderIODispatcher(CoroutineModule instance) {
    // A null dispatcher from the module turns into a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideHDFinderIODispatcher());
  }
}
