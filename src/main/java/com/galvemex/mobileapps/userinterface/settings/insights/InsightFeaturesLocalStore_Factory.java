/*
 * Builds InsightFeaturesLocalStore objects for Dagger on top of a KeyValueStore taken from the
 * single stored provider. Each get() resolves that provider and constructs a new store around the
 * result.
 */
package com.galvemex.mobileapps.userinterface.settings.insights;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InsightFeaturesLocalStore_Factory implements Factory<InsightFeaturesLocalStore> {
  /**
   * Read on every get(), not at construction.
   */
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public InsightFeaturesLocalStore_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public InsightFeaturesLocalStore get() {
    return newInstance(keyValueStoreProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider; the other overload stores a
   * Dagger Provider unchanged.
   */
  public static InsightFeaturesLocalStore_Factory create(
      javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
    return new InsightFeaturesLocalStore_Factory(Providers.asDaggerProvider(keyValueStoreProvider));
  }

  public static InsightFeaturesLocalStore_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new InsightFeaturesLocalStore_Factory(keyValueStoreProvider);
  }

  public static InsightFeaturesLocalStore newInstance(KeyValueStore keyValueStore) {
    return new InsightFeaturesLocalStore(keyValueStore);
  }
}
