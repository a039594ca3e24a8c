/*
 * Supplies the main CoroutineScope by passing a dispatcher from dispatcherProvider to
 * CoroutineModule.provideMainCoroutineScope. get() obtains the dispatcher on each call and
 * delegates to the static method. Code holding a dispatcher already can call that method itself.
 * Nothing is cached here, so each request reflects the module's answer at that time.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineModule_ProvideMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineModule module;

  /**
   * The dispatcher source is fixed at create time but queried only inside get().
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineModule_ProvideMainCoroutineScopeFactory(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Resolving the dispatcher here, not in the constructor, defers any provider work until a
    // scope is needed.
    return provideMainCoroutineScope(module, dispatcherProvider.get());
  }

  public static CoroutineModule_ProvideMainCoroutineScopeFactory create(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineModule_ProvideMainCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideMainCoroutineScope(CoroutineModule instance,
      CoroutineDispatcher dispatcher) {
    // The module's result passes through a null check, so a null scope throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainCoroutineScope(dispatcher));
  }
}
