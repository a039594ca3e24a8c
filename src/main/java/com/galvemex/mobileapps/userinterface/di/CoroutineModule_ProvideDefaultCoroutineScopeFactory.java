/*
 * Builds the default CoroutineScope by asking CoroutineModule.provideDefaultCoroutineScope to wrap
 * a dispatcher taken from dispatcherProvider. get() fetches the dispatcher and delegates to the
 * static method, which other code may call with a dispatcher of its own. This factory stores no
 * scope, so each call yields whatever the module returns at that moment.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineModule_ProvideDefaultCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineModule module;

  /**
   * Which dispatcher this yields is decided by whoever passes the provider to create.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineModule_ProvideDefaultCoroutineScopeFactory(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is resolved on every get(), so a failing provider only shows up when a scope
    // is first requested.
    return provideDefaultCoroutineScope(module, dispatcherProvider.get());
  }

  public static CoroutineModule_ProvideDefaultCoroutineScopeFactory create(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineModule_ProvideDefaultCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideDefaultCoroutineScope(CoroutineModule instance,
      CoroutineDispatcher dispatcher) {
    // A null scope from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultCoroutineScope(dispatcher));
  }
}
