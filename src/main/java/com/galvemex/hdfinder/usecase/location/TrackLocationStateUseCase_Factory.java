/*
 * Builds TrackLocationStateUseCase from four use cases instead of repositories:
 * IsFindMyHearingAidsAndGlobalLocationEnabledUseCase, SubscribeToLocationUpdatesUseCase,
 * UnsubscribeFromLocationUpdatesUseCase and GetIsAppInForegroundFlowUseCase. Other factories in
 * this package build the last three from a single LocationTrackingRepository or AppLifecycleState.
 * Nothing is resolved until get() runs.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackLocationStateUseCase_Factory implements Factory<TrackLocationStateUseCase> {
  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  /**
   * The subscribe and unsubscribe providers are separate fields and resolve independently. Whether
   * the two use cases end up over one LocationTrackingRepository instance depends on how that
   * repository is bound.
   */
  private final Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider;

  private final Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider;

  /**
   * The field name drops the Get prefix that its type carries, but it holds the provider of
   * GetIsAppInForegroundFlowUseCase, which wraps AppLifecycleState.
   */
  private final Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider;

  public TrackLocationStateUseCase_Factory(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider) {
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
    this.subscribeToLocationUpdatesUseCaseProvider = subscribeToLocationUpdatesUseCaseProvider;
    this.unsubscribeFromLocationUpdatesUseCaseProvider = unsubscribeFromLocationUpdatesUseCaseProvider;
    this.isAppInForegroundFlowUseCaseProvider = isAppInForegroundFlowUseCaseProvider;
  }

  @Override
  public TrackLocationStateUseCase get() {
    // The arguments resolve left to right in the constructor's order: enablement check, subscribe,
    // unsubscribe, then foreground flow. Each call returns a new TrackLocationStateUseCase.
    return newInstance(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get(), subscribeToLocationUpdatesUseCaseProvider.get(), unsubscribeFromLocationUpdatesUseCaseProvider.get(), isAppInForegroundFlowUseCaseProvider.get());
  }

  public static TrackLocationStateUseCase_Factory create(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider) {
    return new TrackLocationStateUseCase_Factory(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider, subscribeToLocationUpdatesUseCaseProvider, unsubscribeFromLocationUpdatesUseCaseProvider, isAppInForegroundFlowUseCaseProvider);
  }

  /**
   * Passes the four use cases straight to the constructor. Callers that already hold them avoid
   * touching any provider.
   */
  public static TrackLocationStateUseCase newInstance(
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
      SubscribeToLocationUpdatesUseCase subscribeToLocationUpdatesUseCase,
      UnsubscribeFromLocationUpdatesUseCase unsubscribeFromLocationUpdatesUseCase,
      GetIsAppInForegroundFlowUseCase isAppInForegroundFlowUseCase) {
    return new TrackLocationStateUseCase(isFindMyHearingAidsAndGlobalLocationEnabledUseCase, subscribeToLocationUpdatesUseCase, unsubscribeFromLocationUpdatesUseCase, isAppInForegroundFlowUseCase);
  }
}
