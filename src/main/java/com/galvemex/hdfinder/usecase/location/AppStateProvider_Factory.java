/*
 * Builds AppStateProvider objects from two injected providers, for use in Dagger's generated
 * graph. Each get() creates a new instance and asks the dispatcher provider for a value on that
 * call. The lifecycle-owner provider goes through as it is, so any lookup of the owner happens
 * inside AppStateProvider. A dagger.internal.Provider can be passed where newInstance expects a
 * javax.inject.Provider, so it must be a subtype of it.
 */
package com.galvemex.hdfinder.usecase.location;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateProvider_Factory implements Factory<AppStateProvider> {
  private final Provider<LifecycleOwner> processLifecycleOwnerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppStateProvider_Factory(Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.processLifecycleOwnerProvider = processLifecycleOwnerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppStateProvider get() {
    // The lifecycle owner is handed over as a provider, not resolved here
    return newInstance(processLifecycleOwnerProvider, ioDispatcherProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider so both fields keep Dagger's
  // own Provider type; otherwise it works like the overload below.
  public static AppStateProvider_Factory create(
      javax.inject.Provider<LifecycleOwner> processLifecycleOwnerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppStateProvider_Factory(Providers.asDaggerProvider(processLifecycleOwnerProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static AppStateProvider_Factory create(Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppStateProvider_Factory(processLifecycleOwnerProvider, ioDispatcherProvider);
  }

  // Static so that a caller who already has a dispatcher can build the provider without creating a
  // factory.
  public static AppStateProvider newInstance(javax.inject.Provider<LifecycleOwner> processLifecycleOwnerProvider,
      CoroutineDispatcher ioDispatcher) {
    return new AppStateProvider(processLifecycleOwnerProvider, ioDispatcher);
  }
}
