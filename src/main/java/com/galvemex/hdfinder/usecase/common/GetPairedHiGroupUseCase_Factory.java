/*
 * Supplies GetPairedHiGroupUseCase instances, each built around the HiPairingRepository the
 * provider returns at the time of the call.
 */
package com.galvemex.hdfinder.usecase.common;

import com.galvemex.hdfinder.repository.HiPairingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPairedHiGroupUseCase_Factory implements Factory<GetPairedHiGroupUseCase> {
  private final Provider<HiPairingRepository> pairingRepositoryProvider;

  public GetPairedHiGroupUseCase_Factory(Provider<HiPairingRepository> pairingRepositoryProvider) {
    this.pairingRepositoryProvider = pairingRepositoryProvider;
  }

  @Override
  public GetPairedHiGroupUseCase get() {
    // Nothing is cached: every call builds a new use case. The repository may still be shared if
    // its provider is scoped.
    return newInstance(pairingRepositoryProvider.get());
  }

  public static GetPairedHiGroupUseCase_Factory create(
      Provider<HiPairingRepository> pairingRepositoryProvider) {
    return new GetPairedHiGroupUseCase_Factory(pairingRepositoryProvider);
  }

  /**
   * Takes the repository directly, so the use case can be built without any provider.
   */
  public static GetPairedHiGroupUseCase newInstance(HiPairingRepository pairingRepository) {
    return new GetPairedHiGroupUseCase(pairingRepository);
  }
}
