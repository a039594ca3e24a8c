/*
 * Supplies the IO CoroutineDispatcher by calling CoroutinesModule.getIoDispatcher, with no other
 * inputs.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_GetIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  private CoroutinesModule_GetIoDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return getIoDispatcher(module);
  }

  public static CoroutinesModule_GetIoDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_GetIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher getIoDispatcher(CoroutinesModule instance) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException here,
    // during injection.
    return Preconditions.checkNotNullFromProvides(instance.getIoDispatcher());
  }
}
