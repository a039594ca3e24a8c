/*
 * Hands out the module's default CoroutineDispatcher. Both get() and the static
 * provideDefaultDispatcher call CoroutineModule.provideDefaultDispatcher with no inputs and reject
 * a null result.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * Held for the factory's whole life and queried again on every get().
   */
  private final CoroutineModule module;

  public CoroutineModule_ProvideDefaultDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher(module);
  }

  public static CoroutineModule_ProvideDefaultDispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvideDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDefaultDispatcher(CoroutineModule instance) {
    // Throws a NullPointerException rather than returning null when the module yields no
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultDispatcher());
  }
}
