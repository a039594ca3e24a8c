/*
 * Creates UnsubscribeFromLocationUpdatesUseCase instances over a LocationTrackingRepository
 * fetched from a Provider at get() time. It takes the same single dependency as the subscribe
 * factory.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.LocationTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnsubscribeFromLocationUpdatesUseCase_Factory implements Factory<UnsubscribeFromLocationUpdatesUseCase> {
  private final Provider<LocationTrackingRepository> locationTrackingRepositoryProvider;

  public UnsubscribeFromLocationUpdatesUseCase_Factory(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    this.locationTrackingRepositoryProvider = locationTrackingRepositoryProvider;
  }

  @Override
  public UnsubscribeFromLocationUpdatesUseCase get() {
    // Resolves the repository on each call and builds a new use case. A null provider would throw
    // a NullPointerException here rather than in the constructor.
    return newInstance(locationTrackingRepositoryProvider.get());
  }

  public static UnsubscribeFromLocationUpdatesUseCase_Factory create(
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider) {
    return new UnsubscribeFromLocationUpdatesUseCase_Factory(locationTrackingRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider involved.
   * get() delegates to this method.
   */
  public static UnsubscribeFromLocationUpdatesUseCase newInstance(
      LocationTrackingRepository locationTrackingRepository) {
    return new UnsubscribeFromLocationUpdatesUseCase(locationTrackingRepository);
  }
}
