/*
 * Builds GetRssiValueUseCase objects for Dagger by pulling an RssiRepository from the stored
 * provider on each get call, so every call yields a new use case.
 */
package com.galvemex.hdfinder.usecase.rssi;

import com.galvemex.hdfinder.repository.RssiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRssiValueUseCase_Factory implements Factory<GetRssiValueUseCase> {
  private final Provider<RssiRepository> repositoryProvider;

  public GetRssiValueUseCase_Factory(Provider<RssiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRssiValueUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetRssiValueUseCase_Factory create(Provider<RssiRepository> repositoryProvider) {
    return new GetRssiValueUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it skips the provider and just calls
   * the constructor.
   */
  public static GetRssiValueUseCase newInstance(RssiRepository repository) {
    return new GetRssiValueUseCase(repository);
  }
}
