/*
 * Builds FindMyHearingAidsViewModel instances for dependency injection. The factory keeps fourteen
 * providers, one for each constructor argument. Each get() asks every provider for a value and
 * passes the values to newInstance, which calls the view-model constructor. The constructor and
 * create only store the providers, so no use case or logger is requested until get() runs. All
 * fourteen parameter types differ, so a change in argument order across get(), create, newInstance
 * and the constructor fails to compile rather than silently mixing up dependencies.
 */
package com.galvemex.hdfinder.hdfinder;

import com.galvemex.hdfinder.logger.AppLogger;
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase;
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase;
import com.galvemex.hdfinder.usecase.hdfinder.GetLatLngToAddressMapForDisconnectedHisUseCase;
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import com.galvemex.hdfinder.usecase.location.GetDeviceCurrentLocationUseCase;
import com.galvemex.hdfinder.usecase.location.GetHisLocationUseCase;
import com.galvemex.hdfinder.usecase.location.RemoveStoredHisLocationUseCase;
import com.galvemex.hdfinder.usecase.location.SaveLocationForConnectedHisUseCase;
import com.galvemex.hdfinder.usecase.location.TrackLocationStateUseCase;
import com.galvemex.hdfinder.usecase.location.UnsubscribeFromLocationUpdatesUseCase;
import com.galvemex.hdfinder.usecase.rssi.GetRssiValueUseCase;
import com.galvemex.hdfinder.usecase.rssi.StartObservingRssiForSelectedHiUseCase;
import com.galvemex.hdfinder.usecase.rssi.StopObservingActiveRssiUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements dagger's Factory, so the injector obtains a view model by calling get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindMyHearingAidsViewModel_Factory implements Factory<FindMyHearingAidsViewModel> {
  // Each provider is final and set once in the constructor; the factory keeps the providers rather
  // than the values they return, so every get() asks them again.
  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  private final Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider;

  private final Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider;

  private final Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider;

  private final Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider;

  private final Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider;

  private final Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider;

  private final Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider;

  private final Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider;

  private final Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider;

  // The field name drops the Get prefix of its type, GetAdvancedHiStateUseCase; in every call it
  // is passed as the thirteenth argument.
  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  // The logger is the last argument everywhere, matching the last parameter of newInstance.
  private final Provider<AppLogger> loggerProvider;

  // Stores the providers without calling them and without null checks, so a null provider only
  // fails when get() dereferences it.
  public FindMyHearingAidsViewModel_Factory(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider,
      Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider,
      Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
    this.trackLocationStateUseCaseProvider = trackLocationStateUseCaseProvider;
    this.removeStoredHisLocationUseCaseProvider = removeStoredHisLocationUseCaseProvider;
    this.unsubscribeFromLocationUpdatesUseCaseProvider = unsubscribeFromLocationUpdatesUseCaseProvider;
    this.startObservingRssiForSelectedHiUseCaseProvider = startObservingRssiForSelectedHiUseCaseProvider;
    this.stopObservingActiveRssiUseCaseProvider = stopObservingActiveRssiUseCaseProvider;
    this.getHisLocationUseCaseProvider = getHisLocationUseCaseProvider;
    this.getLatLngToAddressMapForDisconnectedHisUseCaseProvider = getLatLngToAddressMapForDisconnectedHisUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getDeviceCurrentLocationUseCaseProvider = getDeviceCurrentLocationUseCaseProvider;
    this.saveLocationForConnectedHisUseCaseProvider = saveLocationForConnectedHisUseCaseProvider;
    this.getRssiValueUseCaseProvider = getRssiValueUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  // Called each time the injector needs the view model; it resolves all fourteen dependencies
  // again, so whether two view models share a use case depends only on what each provider returns.
  @Override
  public FindMyHearingAidsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider to loggerProvider; if one
    // throws, those after it are not called and no view model is built.
    return newInstance(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get(), trackLocationStateUseCaseProvider.get(), removeStoredHisLocationUseCaseProvider.get(), unsubscribeFromLocationUpdatesUseCaseProvider.get(), startObservingRssiForSelectedHiUseCaseProvider.get(), stopObservingActiveRssiUseCaseProvider.get(), getHisLocationUseCaseProvider.get(), getLatLngToAddressMapForDisconnectedHisUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), getDeviceCurrentLocationUseCaseProvider.get(), saveLocationForConnectedHisUseCaseProvider.get(), getRssiValueUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), loggerProvider.get());
  }

  // Wraps the providers in a new factory with no caching, so two calls give two independent
  // factories holding the same providers.
  public static FindMyHearingAidsViewModel_Factory create(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider,
      Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider,
      Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new FindMyHearingAidsViewModel_Factory(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider, trackLocationStateUseCaseProvider, removeStoredHisLocationUseCaseProvider, unsubscribeFromLocationUpdatesUseCaseProvider, startObservingRssiForSelectedHiUseCaseProvider, stopObservingActiveRssiUseCaseProvider, getHisLocationUseCaseProvider, getLatLngToAddressMapForDisconnectedHisUseCaseProvider, getPairedHiGroupUseCaseProvider, getDeviceCurrentLocationUseCaseProvider, saveLocationForConnectedHisUseCaseProvider, getRssiValueUseCaseProvider, advancedHiStateUseCaseProvider, loggerProvider);
  }

  // Builds the view model straight from values that are already resolved, so a caller can
  // construct one without any providers.
  public static FindMyHearingAidsViewModel newInstance(
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
      TrackLocationStateUseCase trackLocationStateUseCase,
      RemoveStoredHisLocationUseCase removeStoredHisLocationUseCase,
      UnsubscribeFromLocationUpdatesUseCase unsubscribeFromLocationUpdatesUseCase,
      StartObservingRssiForSelectedHiUseCase startObservingRssiForSelectedHiUseCase,
      StopObservingActiveRssiUseCase stopObservingActiveRssiUseCase,
      GetHisLocationUseCase getHisLocationUseCase,
      GetLatLngToAddressMapForDisconnectedHisUseCase getLatLngToAddressMapForDisconnectedHisUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetDeviceCurrentLocationUseCase getDeviceCurrentLocationUseCase,
      SaveLocationForConnectedHisUseCase saveLocationForConnectedHisUseCase,
      GetRssiValueUseCase getRssiValueUseCase, GetAdvancedHiStateUseCase advancedHiStateUseCase,
      AppLogger logger) {
    // Uses new on every call, so each get() or newInstance returns a distinct object; no caching
    // or sharing happens in this class.
    return new FindMyHearingAidsViewModel(isFindMyHearingAidsAndGlobalLocationEnabledUseCase, trackLocationStateUseCase, removeStoredHisLocationUseCase, unsubscribeFromLocationUpdatesUseCase, startObservingRssiForSelectedHiUseCase, stopObservingActiveRssiUseCase, getHisLocationUseCase, getLatLngToAddressMapForDisconnectedHisUseCase, getPairedHiGroupUseCase, getDeviceCurrentLocationUseCase, saveLocationForConnectedHisUseCase, getRssiValueUseCase, advancedHiStateUseCase, logger);
  }
}
