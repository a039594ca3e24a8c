/*
 * Supplies GetRendezvousIdUseCase objects built from a configuration manager and a ratings store.
 * get reads both providers every time and passes the values to newInstance, which calls the
 * constructor.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.patientinsights.RatingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRendezvousIdUseCase_Factory implements Factory<GetRendezvousIdUseCase> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  /**
   * The type is RatingsStore. Although the field name mentions a database store, any RatingsStore
   * this provider returns is accepted.
   */
  private final Provider<RatingsStore> ratingsDatabaseStoreProvider;

  public GetRendezvousIdUseCase_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<RatingsStore> ratingsDatabaseStoreProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.ratingsDatabaseStoreProvider = ratingsDatabaseStoreProvider;
  }

  @Override
  public GetRendezvousIdUseCase get() {
    return newInstance(configurationManagerProvider.get(), ratingsDatabaseStoreProvider.get());
  }

  public static GetRendezvousIdUseCase_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<RatingsStore> ratingsDatabaseStoreProvider) {
    return new GetRendezvousIdUseCase_Factory(configurationManagerProvider, ratingsDatabaseStoreProvider);
  }

  /**
   * get uses this method, and other code can call it directly with resolved values. It adds no
   * checks of its own.
   */
  public static GetRendezvousIdUseCase newInstance(ConfigurationManager configurationManager,
      RatingsStore ratingsStore) {
    return new GetRendezvousIdUseCase(configurationManager, ratingsStore);
  }
}
