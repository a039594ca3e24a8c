/*
 * Creates the scope that CoroutineModule.provideHDFinderScope builds around a dispatcher taken
 * from dispatcherProvider. get() pulls the dispatcher and hands it, with the held module, to the
 * static method. Callers with their own dispatcher can call that method directly. Neither path
 * keeps the scope, and a null result is rejected.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineModule_ProvideHDFinderScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineModule module;

  /**
   * Resolved only inside get(); which dispatcher it gives depends on what create received.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineModule_ProvideHDFinderScopeFactory(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Dispatcher lookup happens per call, so the provider is untouched until a scope is requested.
    return provideHDFinderScope(module, dispatcherProvider.get());
  }

  public static CoroutineModule_ProvideHDFinderScopeFactory create(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineModule_ProvideHDFinderScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideHDFinderScope(CoroutineModule instance,
      CoroutineDispatcher dispatcher) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHDFinderScope(dispatcher));
  }
}
