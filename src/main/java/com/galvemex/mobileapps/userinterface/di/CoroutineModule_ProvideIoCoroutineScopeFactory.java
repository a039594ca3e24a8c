/*
 * Produces the IO CoroutineScope by feeding a dispatcher from dispatcherProvider into
 * CoroutineModule.provideIoCoroutineScope. get() resolves the dispatcher each time and calls the
 * static method. That method can also be used directly with any dispatcher. The factory holds only
 * the module and the provider, so repeated calls return whatever the module builds on each call.
 */
package com.galvemex.mobileapps.userinterface.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineModule_ProvideIoCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineModule module;

  /**
   * Not read in the constructor; it is consulted each time get() runs.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineModule_ProvideIoCoroutineScopeFactory(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Order matters only in that the dispatcher must be obtained before the module can build the
    // scope.
    return provideIoCoroutineScope(module, dispatcherProvider.get());
  }

  public static CoroutineModule_ProvideIoCoroutineScopeFactory create(CoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineModule_ProvideIoCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideIoCoroutineScope(CoroutineModule instance,
      CoroutineDispatcher dispatcher) {
    // A null scope is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideIoCoroutineScope(dispatcher));
  }
}
