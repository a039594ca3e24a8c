/*
 * Supplies GetSideToAddressMapForDisconnectedHiUseCase instances from three providers: the
 * paired-group use case, the advanced state use case and an AddressRepository. create keeps the
 * providers. Each get reads them in that order and passes the values to newInstance, which calls
 * the constructor.
 */
package com.galvemex.hdfinder.usecase.hdfinder;

import com.galvemex.hdfinder.repository.AddressRepository;
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase;
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSideToAddressMapForDisconnectedHiUseCase_Factory implements Factory<GetSideToAddressMapForDisconnectedHiUseCase> {
  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  /**
   * GetAdvancedHiStateUseCase itself also needs the paired-group use case. With unscoped
   * providers, the object built here and its advanced state use case each hold a separate
   * GetPairedHiGroupUseCase.
   */
  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public GetSideToAddressMapForDisconnectedHiUseCase_Factory(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetSideToAddressMapForDisconnectedHiUseCase get() {
    // The field is named advancedHiStateUseCaseProvider, while the newInstance parameter is
    // getAdvancedHiStateUseCase. Both refer to the same second constructor argument.
    return newInstance(getPairedHiGroupUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), addressRepositoryProvider.get());
  }

  public static GetSideToAddressMapForDisconnectedHiUseCase_Factory create(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new GetSideToAddressMapForDisconnectedHiUseCase_Factory(getPairedHiGroupUseCaseProvider, advancedHiStateUseCaseProvider, addressRepositoryProvider);
  }

  public static GetSideToAddressMapForDisconnectedHiUseCase newInstance(
      GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      AddressRepository addressRepository) {
    return new GetSideToAddressMapForDisconnectedHiUseCase(getPairedHiGroupUseCase, getAdvancedHiStateUseCase, addressRepository);
  }
}
