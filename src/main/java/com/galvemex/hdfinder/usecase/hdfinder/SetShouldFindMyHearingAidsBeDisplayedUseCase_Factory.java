/*
 * Supplies SetShouldFindMyHearingAidsBeDisplayedUseCase instances, each built with the
 * HDFinderManager the provider returns at call time.
 */
package com.galvemex.hdfinder.usecase.hdfinder;

import com.galvemex.hdfinder.api.HDFinderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetShouldFindMyHearingAidsBeDisplayedUseCase_Factory implements Factory<SetShouldFindMyHearingAidsBeDisplayedUseCase> {
  private final Provider<HDFinderManager> managerProvider;

  public SetShouldFindMyHearingAidsBeDisplayedUseCase_Factory(
      Provider<HDFinderManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public SetShouldFindMyHearingAidsBeDisplayedUseCase get() {
    // A new use case is built on every call. The manager passed in is whatever the provider hands
    // back, shared or not depending on its scope.
    return newInstance(managerProvider.get());
  }

  public static SetShouldFindMyHearingAidsBeDisplayedUseCase_Factory create(
      Provider<HDFinderManager> managerProvider) {
    return new SetShouldFindMyHearingAidsBeDisplayedUseCase_Factory(managerProvider);
  }

  public static SetShouldFindMyHearingAidsBeDisplayedUseCase newInstance(HDFinderManager manager) {
    return new SetShouldFindMyHearingAidsBeDisplayedUseCase(manager);
  }
}
