/*
 * Wires SaveLocationForConnectedHisUseCase to four collaborators: HiLocationInfoRepository,
 * GetDeviceCurrentLocationUseCase, GetAdvancedHiStateUseCase and
 * IsFindMyHearingAidsAndGlobalLocationEnabledUseCase. Three of these are use cases rather than
 * repositories, so resolving them can construct further objects before this one exists. The
 * providers stay unresolved until get() runs, and newInstance() lets callers pass ready-made
 * objects instead.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.HiLocationInfoRepository;
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase;
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveLocationForConnectedHisUseCase_Factory implements Factory<SaveLocationForConnectedHisUseCase> {
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  /**
   * Resolves to the use case that the factory at the top of this package builds over a
   * LocationTrackingRepository, if it is bound that way.
   */
  private final Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  /**
   * The same enablement check is also injected into TrackLocationStateUseCase, so both use cases
   * depend on one check type.
   */
  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  public SaveLocationForConnectedHisUseCase_Factory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
    this.getDeviceCurrentLocationUseCaseProvider = getDeviceCurrentLocationUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
  }

  @Override
  public SaveLocationForConnectedHisUseCase get() {
    // Resolves the four providers left to right, in constructor order. Each call builds a new
    // SaveLocationForConnectedHisUseCase, and whether its collaborators are shared with other
    // objects depends on their own bindings.
    return newInstance(hiLocationInfoRepositoryProvider.get(), getDeviceCurrentLocationUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get());
  }

  public static SaveLocationForConnectedHisUseCase_Factory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    return new SaveLocationForConnectedHisUseCase_Factory(hiLocationInfoRepositoryProvider, getDeviceCurrentLocationUseCaseProvider, advancedHiStateUseCaseProvider, isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider);
  }

  /**
   * get() uses this method, and callers can also use it directly. The arguments reach the
   * constructor unchanged and in declaration order.
   */
  public static SaveLocationForConnectedHisUseCase newInstance(
      HiLocationInfoRepository hiLocationInfoRepository,
      GetDeviceCurrentLocationUseCase getDeviceCurrentLocationUseCase,
      GetAdvancedHiStateUseCase advancedHiStateUseCase,
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase) {
    return new SaveLocationForConnectedHisUseCase(hiLocationInfoRepository, getDeviceCurrentLocationUseCase, advancedHiStateUseCase, isFindMyHearingAidsAndGlobalLocationEnabledUseCase);
  }
}
