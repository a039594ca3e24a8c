/*
 * Supplies IsFindMyHearingAidsAndGlobalLocationEnabledUseCase instances, each built around the
 * HDFinderManager the provider returns when get is called.
 */
package com.galvemex.hdfinder.usecase.hdfinder;

import com.galvemex.hdfinder.api.HDFinderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsFindMyHearingAidsAndGlobalLocationEnabledUseCase_Factory implements Factory<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> {
  private final Provider<HDFinderManager> managerProvider;

  public IsFindMyHearingAidsAndGlobalLocationEnabledUseCase_Factory(
      Provider<HDFinderManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public IsFindMyHearingAidsAndGlobalLocationEnabledUseCase get() {
    // Each call builds a new use case. They share one HDFinderManager whenever the provider
    // returns the same instance.
    return newInstance(managerProvider.get());
  }

  public static IsFindMyHearingAidsAndGlobalLocationEnabledUseCase_Factory create(
      Provider<HDFinderManager> managerProvider) {
    return new IsFindMyHearingAidsAndGlobalLocationEnabledUseCase_Factory(managerProvider);
  }

  /**
   * Callable without the graph. get routes through here so the constructor call lives in one
   * place.
   */
  public static IsFindMyHearingAidsAndGlobalLocationEnabledUseCase newInstance(
      HDFinderManager manager) {
    return new IsFindMyHearingAidsAndGlobalLocationEnabledUseCase(manager);
  }
}
