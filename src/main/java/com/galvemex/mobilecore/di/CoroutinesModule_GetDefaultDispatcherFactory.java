/*
 * Supplies the default CoroutineDispatcher by calling CoroutinesModule.getDefaultDispatcher, with
 * no other inputs.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_GetDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  private CoroutinesModule_GetDefaultDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return getDefaultDispatcher(module);
  }

  public static CoroutinesModule_GetDefaultDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_GetDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher getDefaultDispatcher(CoroutinesModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing dispatcher fails at injection and not at first use.
    return Preconditions.checkNotNullFromProvides(instance.getDefaultDispatcher());
  }
}
