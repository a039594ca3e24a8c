/*
 * Builds GetDeviceCurrentLocationUseCase objects as a Dagger Factory. It holds a Provider of
 * LocationTrackingRepository and resolves that provider only when an instance is requested through
 * get().
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.LocationTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDeviceCurrentLocationUseCase_Factory implements Factory<GetDeviceCurrentLocationUseCase> {
  /**
   * Kept as a Provider rather than a resolved repository, so the lookup happens at each get() call
   * and not when the factory is built.
   */
  private final Provider<LocationTrackingRepository> locationTrackingRepositoryProvider;

  public GetDeviceCurrentLocationUseCase_Factory(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    this.locationTrackingRepositoryProvider = locationTrackingRepositoryProvider;
  }

  @Override
  public GetDeviceCurrentLocationUseCase get() {
    // Each call constructs a fresh use case. Whether the repository is shared between calls
    // depends on how the provider is bound.
    return newInstance(locationTrackingRepositoryProvider.get());
  }

  public static GetDeviceCurrentLocationUseCase_Factory create(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    return new GetDeviceCurrentLocationUseCase_Factory(locationTrackingRepositoryProvider);
  }

  public static GetDeviceCurrentLocationUseCase newInstance(
      LocationTrackingRepository locationTrackingRepository) {
    return new GetDeviceCurrentLocationUseCase(locationTrackingRepository);
  }
}
