/*
 * Supplies IsFindMyHearingAidsEnabledUseCase instances, each wrapping the HDFinderManager from its
 * one provider.
 */
package com.galvemex.hdfinder.usecase.hdfinder;

import com.galvemex.hdfinder.api.HDFinderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsFindMyHearingAidsEnabledUseCase_Factory implements Factory<IsFindMyHearingAidsEnabledUseCase> {
  private final Provider<HDFinderManager> managerProvider;

  public IsFindMyHearingAidsEnabledUseCase_Factory(Provider<HDFinderManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public IsFindMyHearingAidsEnabledUseCase get() {
    // Asks the provider again on each call and returns a new use case. No instance is cached here.
    return newInstance(managerProvider.get());
  }

  public static IsFindMyHearingAidsEnabledUseCase_Factory create(
      Provider<HDFinderManager> managerProvider) {
    return new IsFindMyHearingAidsEnabledUseCase_Factory(managerProvider);
  }

  /**
   * Static route to the constructor that needs no provider.
   */
  public static IsFindMyHearingAidsEnabledUseCase newInstance(HDFinderManager manager) {
    return new IsFindMyHearingAidsEnabledUseCase(manager);
  }
}
