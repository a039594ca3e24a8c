/*
 * Yields SubscribeToLocationUpdatesUseCase objects over a LocationTrackingRepository drawn from a
 * Provider. The same repository type also feeds the factories for the unsubscribe and
 * current-location use cases in this package.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.LocationTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscribeToLocationUpdatesUseCase_Factory implements Factory<SubscribeToLocationUpdatesUseCase> {
  private final Provider<LocationTrackingRepository> locationTrackingRepositoryProvider;

  public SubscribeToLocationUpdatesUseCase_Factory(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    this.locationTrackingRepositoryProvider = locationTrackingRepositoryProvider;
  }

  @Override
  public SubscribeToLocationUpdatesUseCase get() {
    // Builds a new use case per call, with a repository fetched at that moment rather than when
    // the factory was created.
    return newInstance(locationTrackingRepositoryProvider.get());
  }

  public static SubscribeToLocationUpdatesUseCase_Factory create(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    return new SubscribeToLocationUpdatesUseCase_Factory(locationTrackingRepositoryProvider);
  }

  /**
   * Takes a resolved repository, so no provider is consulted. This is the path get() delegates to.
   */
  public static SubscribeToLocationUpdatesUseCase newInstance(
      LocationTrackingRepository locationTrackingRepository) {
    return new SubscribeToLocationUpdatesUseCase(locationTrackingRepository);
  }
}
