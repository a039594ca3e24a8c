/*
 * Supplies GetLatLngToAddressMapForDisconnectedHisUseCase instances from two providers, one for
 * GetHisLocationUseCase and one for GetSideToAddressMapForDisconnectedHiUseCase. create stores the
 * providers. get reads each provider once, in that order, and hands both values to newInstance,
 * which calls the constructor.
 */
package com.galvemex.hdfinder.usecase.hdfinder;

import com.galvemex.hdfinder.usecase.location.GetHisLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetLatLngToAddressMapForDisconnectedHisUseCase_Factory implements Factory<GetLatLngToAddressMapForDisconnectedHisUseCase> {
  private final Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider;

  /**
   * GetSideToAddressMapForDisconnectedHiUseCase itself needs the paired-group use case, the
   * advanced state use case and an AddressRepository. So when its provider is unscoped, one get
   * here builds that whole chain of objects.
   */
  private final Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider;

  public GetLatLngToAddressMapForDisconnectedHisUseCase_Factory(
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider) {
    this.getHisLocationUseCaseProvider = getHisLocationUseCaseProvider;
    this.getSideToAddressMapForDisconnectedHiUseCaseProvider = getSideToAddressMapForDisconnectedHiUseCaseProvider;
  }

  @Override
  public GetLatLngToAddressMapForDisconnectedHisUseCase get() {
    // The argument order must match the constructor: the location use case first, the
    // side-to-address use case second.
    return newInstance(getHisLocationUseCaseProvider.get(), getSideToAddressMapForDisconnectedHiUseCaseProvider.get());
  }

  public static GetLatLngToAddressMapForDisconnectedHisUseCase_Factory create(
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider) {
    return new GetLatLngToAddressMapForDisconnectedHisUseCase_Factory(getHisLocationUseCaseProvider, getSideToAddressMapForDisconnectedHiUseCaseProvider);
  }

  public static GetLatLngToAddressMapForDisconnectedHisUseCase newInstance(
      GetHisLocationUseCase getHisLocationUseCase,
      GetSideToAddressMapForDisconnectedHiUseCase getSideToAddressMapForDisconnectedHiUseCase) {
    return new GetLatLngToAddressMapForDisconnectedHisUseCase(getHisLocationUseCase, getSideToAddressMapForDisconnectedHiUseCase);
  }
}
