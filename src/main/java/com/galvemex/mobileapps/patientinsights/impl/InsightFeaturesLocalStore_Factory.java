/*
 * Makes InsightFeaturesLocalStore objects backed by a KeyValueStore, which is taken from the
 * provider each time get is called; newInstance does the constructor call.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightFeaturesLocalStore_Factory implements Factory<InsightFeaturesLocalStore> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public InsightFeaturesLocalStore_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  /**
   * The provider is read on each call, so every new store receives whatever KeyValueStore the
   * provider returns at that moment, whether shared or new.
   */
  @Override
  public InsightFeaturesLocalStore get() {
    return newInstance(keyValueStoreProvider.get());
  }

  public static InsightFeaturesLocalStore_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new InsightFeaturesLocalStore_Factory(keyValueStoreProvider);
  }

  public static InsightFeaturesLocalStore newInstance(KeyValueStore keyValueStore) {
    return new InsightFeaturesLocalStore(keyValueStore);
  }
}
