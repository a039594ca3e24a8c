/*
 * Supplies StartObservingRssiForSelectedHiUseCase to Dagger: create wraps a repository provider in
 * a factory, and each get asks that provider for an RssiRepository and passes it to newInstance,
 * which builds the use case.
 */
package com.galvemex.hdfinder.usecase.rssi;

import com.galvemex.hdfinder.repository.RssiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartObservingRssiForSelectedHiUseCase_Factory implements Factory<StartObservingRssiForSelectedHiUseCase> {
  private final Provider<RssiRepository> rssiRepositoryProvider;

  public StartObservingRssiForSelectedHiUseCase_Factory(
      Provider<RssiRepository> rssiRepositoryProvider) {
    this.rssiRepositoryProvider = rssiRepositoryProvider;
  }

  @Override
  public StartObservingRssiForSelectedHiUseCase get() {
    // The repository is fetched at call time rather than in the constructor, so the provider is
    // not touched until a use case is first asked for.
    return newInstance(rssiRepositoryProvider.get());
  }

  public static StartObservingRssiForSelectedHiUseCase_Factory create(
      Provider<RssiRepository> rssiRepositoryProvider) {
    return new StartObservingRssiForSelectedHiUseCase_Factory(rssiRepositoryProvider);
  }

  public static StartObservingRssiForSelectedHiUseCase newInstance(RssiRepository rssiRepository) {
    return new StartObservingRssiForSelectedHiUseCase(rssiRepository);
  }
}
