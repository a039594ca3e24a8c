/*
 * Produces a CoroutineScope by passing a Job and a CoroutineDispatcher, each fetched from its
 * provider, to CoroutinesModule.getScopeWithIoDefaultDispatcher. A null result is rejected. The
 * static method lets a caller build the scope from a job and a dispatcher it already holds.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutinesModule_GetScopeWithIoDefaultDispatcherFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  /**
   * Gives the Job passed to the module as masterJob, which the module can use for the scope it
   * builds.
   */
  private final Provider<Job> masterJobProvider;

  /**
   * Feeds the module's defaultDispatcher argument; which dispatcher arrives depends on the binding
   * behind this provider.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private CoroutinesModule_GetScopeWithIoDefaultDispatcherFactory(CoroutinesModule module,
      Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.masterJobProvider = masterJobProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The job is fetched before the dispatcher, and the module is called again on each get, so any
    // sharing of one scope must come from outside this class.
    return getScopeWithIoDefaultDispatcher(module, masterJobProvider.get(), defaultDispatcherProvider.get());
  }

  public static CoroutinesModule_GetScopeWithIoDefaultDispatcherFactory create(
      CoroutinesModule module, Provider<Job> masterJobProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutinesModule_GetScopeWithIoDefaultDispatcherFactory(module, masterJobProvider, defaultDispatcherProvider);
  }

  public static CoroutineScope getScopeWithIoDefaultDispatcher(CoroutinesModule instance,
      Job masterJob, CoroutineDispatcher defaultDispatcher) {
    // A null scope from the module makes this throw NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getScopeWithIoDefaultDispatcher(masterJob, defaultDispatcher));
  }
}
