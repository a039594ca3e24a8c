/*
 * Supplies GetHisLocationUseCase instances wired to a HiLocationInfoRepository. The repository
 * lookup waits in the provider until get() runs.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.HiLocationInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetHisLocationUseCase_Factory implements Factory<GetHisLocationUseCase> {
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  public GetHisLocationUseCase_Factory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
  }

  @Override
  public GetHisLocationUseCase get() {
    // A new use case is built on every call, using whatever repository the provider returns at
    // that moment.
    return newInstance(hiLocationInfoRepositoryProvider.get());
  }

  public static GetHisLocationUseCase_Factory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    return new GetHisLocationUseCase_Factory(hiLocationInfoRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a repository can build the use
   * case directly, exactly as get() does after resolving one.
   */
  public static GetHisLocationUseCase newInstance(
      HiLocationInfoRepository hiLocationInfoRepository) {
    return new GetHisLocationUseCase(hiLocationInfoRepository);
  }
}
