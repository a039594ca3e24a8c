/*
 * Supplies GetRemoteControlDeviceStatesUseCase instances, each wrapping the
 * RemoteControlDeviceStatesRepository obtained from the single provider held since construction.
 */
package com.galvemex.hdfinder.usecase.common;

import com.galvemex.hdfinder.repository.RemoteControlDeviceStatesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRemoteControlDeviceStatesUseCase_Factory implements Factory<GetRemoteControlDeviceStatesUseCase> {
  private final Provider<RemoteControlDeviceStatesRepository> remoteControlDeviceStatesRepositoryProvider;

  public GetRemoteControlDeviceStatesUseCase_Factory(
      Provider<RemoteControlDeviceStatesRepository> remoteControlDeviceStatesRepositoryProvider) {
    this.remoteControlDeviceStatesRepositoryProvider = remoteControlDeviceStatesRepositoryProvider;
  }

  @Override
  public GetRemoteControlDeviceStatesUseCase get() {
    // The provider is asked again on every call, and a new use case is returned each time. Whether
    // the repository behind it is shared depends on that provider.
    return newInstance(remoteControlDeviceStatesRepositoryProvider.get());
  }

  public static GetRemoteControlDeviceStatesUseCase_Factory create(
      Provider<RemoteControlDeviceStatesRepository> remoteControlDeviceStatesRepositoryProvider) {
    return new GetRemoteControlDeviceStatesUseCase_Factory(remoteControlDeviceStatesRepositoryProvider);
  }

  /**
   * Static construction path that needs no provider. get delegates here so construction stays in
   * one place.
   */
  public static GetRemoteControlDeviceStatesUseCase newInstance(
      RemoteControlDeviceStatesRepository remoteControlDeviceStatesRepository) {
    return new GetRemoteControlDeviceStatesUseCase(remoteControlDeviceStatesRepository);
  }
}
