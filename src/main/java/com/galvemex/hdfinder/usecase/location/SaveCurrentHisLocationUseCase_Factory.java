/*
 * Assembles SaveCurrentHisLocationUseCase from three dependencies, each held as a Provider: a
 * HiLocationInfoRepository, a LocationTrackingRepository and a CoroutineDispatcher. create()
 * stores the providers. get() resolves all three and hands them to newInstance(), which calls the
 * constructor in the same parameter order.
 */
package com.galvemex.hdfinder.usecase.location;

import com.galvemex.hdfinder.repository.HiLocationInfoRepository;
import com.galvemex.hdfinder.repository.LocationTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveCurrentHisLocationUseCase_Factory implements Factory<SaveCurrentHisLocationUseCase> {
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  private final Provider<LocationTrackingRepository> locationTrackingRepositoryProvider;

  /**
   * The dispatcher comes from the object graph rather than being fixed here, so the binding
   * decides which coroutine dispatcher the use case receives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SaveCurrentHisLocationUseCase_Factory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
    this.locationTrackingRepositoryProvider = locationTrackingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveCurrentHisLocationUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order: the
    // hi-location repository, then the tracking repository, then the dispatcher. If one throws,
    // the later ones are never queried.
    return newInstance(hiLocationInfoRepositoryProvider.get(), locationTrackingRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SaveCurrentHisLocationUseCase_Factory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<LocationTrackingRepository> locationTrackingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SaveCurrentHisLocationUseCase_Factory(hiLocationInfoRepositoryProvider, locationTrackingRepositoryProvider, dispatcherProvider);
  }

  /**
   * The parameter order must match the constructor's. A new dependency has to be added to the
   * fields, the constructor, create(), get() and this method together.
   */
  public static SaveCurrentHisLocationUseCase newInstance(
      HiLocationInfoRepository hiLocationInfoRepository,
      LocationTrackingRepository locationTrackingRepository, CoroutineDispatcher dispatcher) {
    return new SaveCurrentHisLocationUseCase(hiLocationInfoRepository, locationTrackingRepository, dispatcher);
  }
}
