/*
 * Supplies StopObservingActiveRssiUseCase to Dagger along the same path: create stores a
 * repository provider, and get fetches an RssiRepository from it and hands it to newInstance.
 */
package com.galvemex.hdfinder.usecase.rssi;

import com.galvemex.hdfinder.repository.RssiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopObservingActiveRssiUseCase_Factory implements Factory<StopObservingActiveRssiUseCase> {
  private final Provider<RssiRepository> rssiRepositoryProvider;

  public StopObservingActiveRssiUseCase_Factory(Provider<RssiRepository> rssiRepositoryProvider) {
    this.rssiRepositoryProvider = rssiRepositoryProvider;
  }

  @Override
  public StopObservingActiveRssiUseCase get() {
    // A new use case is built on each call; whether several of them share one repository depends
    // only on the provider passed to create or the constructor.
    return newInstance(rssiRepositoryProvider.get());
  }

  public static StopObservingActiveRssiUseCase_Factory create(
      Provider<RssiRepository> rssiRepositoryProvider) {
    return new StopObservingActiveRssiUseCase_Factory(rssiRepositoryProvider);
  }

  public static StopObservingActiveRssiUseCase newInstance(RssiRepository rssiRepository) {
    return new StopObservingActiveRssiUseCase(rssiRepository);
  }
}
