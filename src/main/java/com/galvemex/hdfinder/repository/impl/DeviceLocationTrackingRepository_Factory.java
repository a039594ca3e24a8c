/*
 * Builds DeviceLocationTrackingRepository objects for Dagger from three providers: a
 * LocationManager, a CoroutineDispatcher and an AppLogger. The graph calls create once to wrap the
 * providers, then calls get each time an instance is needed. get pulls a value from each provider
 * and passes them to newInstance, which is the one place the constructor is called.
 */
package com.galvemex.hdfinder.repository.impl;

import android.location.LocationManager;

import com.galvemex.hdfinder.logger.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceLocationTrackingRepository_Factory implements Factory<DeviceLocationTrackingRepository> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppLogger> loggerProvider;

  public DeviceLocationTrackingRepository_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> loggerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceLocationTrackingRepository get() {
    // Each call asks all three providers again and builds a new repository. Any scoping or reuse
    // comes from the providers, not from this factory.
    return newInstance(locationManagerProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }

  public static DeviceLocationTrackingRepository_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> loggerProvider) {
    return new DeviceLocationTrackingRepository_Factory(locationManagerProvider, dispatcherProvider, loggerProvider);
  }

  public static DeviceLocationTrackingRepository newInstance(LocationManager locationManager,
      CoroutineDispatcher dispatcher, AppLogger logger) {
    return new DeviceLocationTrackingRepository(locationManager, dispatcher, logger);
  }
}
