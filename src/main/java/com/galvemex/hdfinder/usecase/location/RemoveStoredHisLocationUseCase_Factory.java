/*
 * Produces RemoveStoredHisLocationUseCase instances backed by a HiLocationInfoRepository obtained
 * lazily from a Provider. create() builds the factory, and either get() or newInstance() yields
 * use cases.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.HiLocationInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoveStoredHisLocationUseCase_Factory implements Factory<RemoveStoredHisLocationUseCase> {
  /**
   * This is the same repository type that the get and save factories in this package take, so all
   * of them are built over one kind of store.
   */
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  public RemoveStoredHisLocationUseCase_Factory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
  }

  @Override
  public RemoveStoredHisLocationUseCase get() {
    // Resolves the repository, then builds a new use case; nothing is cached between calls.
    return newInstance(hiLocationInfoRepositoryProvider.get());
  }

  public static RemoveStoredHisLocationUseCase_Factory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    return new RemoveStoredHisLocationUseCase_Factory(hiLocationInfoRepositoryProvider);
  }

  public static RemoveStoredHisLocationUseCase newInstance(
      HiLocationInfoRepository hiLocationInfoRepository) {
    return new RemoveStoredHisLocationUseCase(hiLocationInfoRepository);
  }
}
