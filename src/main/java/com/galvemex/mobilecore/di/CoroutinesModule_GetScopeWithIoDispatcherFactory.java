/*
 * Produces a CoroutineScope by passing a Job and an IO CoroutineDispatcher, each taken from its
 * provider, to CoroutinesModule.getScopeWithIoDispatcher. A null result is rejected. The static
 * method allows a direct call with values already in hand.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutinesModule_GetScopeWithIoDispatcherFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<Job> masterJobProvider;

  /**
   * Feeds the module's ioDispatcher argument; the dispatcher it yields is set by whatever binding
   * backs this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private CoroutinesModule_GetScopeWithIoDispatcherFactory(CoroutinesModule module,
      Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.masterJobProvider = masterJobProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Both providers are queried on every get, job first, and this class keeps no scope between
    // calls.
    return getScopeWithIoDispatcher(module, masterJobProvider.get(), ioDispatcherProvider.get());
  }

  public static CoroutinesModule_GetScopeWithIoDispatcherFactory create(CoroutinesModule module,
      Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutinesModule_GetScopeWithIoDispatcherFactory(module, masterJobProvider, ioDispatcherProvider);
  }

  public static CoroutineScope getScopeWithIoDispatcher(CoroutinesModule instance, Job masterJob,
      CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides turns a null scope from the module into a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.getScopeWithIoDispatcher(masterJob, ioDispatcher));
  }
}
