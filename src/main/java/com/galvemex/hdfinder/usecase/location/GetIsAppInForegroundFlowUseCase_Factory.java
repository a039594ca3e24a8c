/*
 * Creates GetIsAppInForegroundFlowUseCase objects from an AppLifecycleState that a Provider
 * supplies on demand.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.mobileapps.application.util.AppLifecycleState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetIsAppInForegroundFlowUseCase_Factory implements Factory<GetIsAppInForegroundFlowUseCase> {
  /**
   * This is the only dependency, and it is read once per get() call.
   */
  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  public GetIsAppInForegroundFlowUseCase_Factory(
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    this.appLifecycleStateProvider = appLifecycleStateProvider;
  }

  @Override
  public GetIsAppInForegroundFlowUseCase get() {
    return newInstance(appLifecycleStateProvider.get());
  }

  public static GetIsAppInForegroundFlowUseCase_Factory create(
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    // Stores the provider without calling it. A null provider is therefore accepted here and only
    // fails, with a NullPointerException, on the first get().
    return new GetIsAppInForegroundFlowUseCase_Factory(appLifecycleStateProvider);
  }

  public static GetIsAppInForegroundFlowUseCase newInstance(
      AppLifecycleState appLifecycleState) {
    return new GetIsAppInForegroundFlowUseCase(appLifecycleState);
  }
}
