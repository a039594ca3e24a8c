/*
 * Builds ObservableNullableBooleanState objects, each pairing a KeyValueStore taken from a Dagger
 * provider with a string identifier from the caller. The create overloads only wrap the provider.
 * get pulls a store at call time, so each new state object receives whatever the provider yields
 * at that moment.
 */
package com.galvemex.mobileapps.userinterface.common.utility;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObservableNullableBooleanState_Factory {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public ObservableNullableBooleanState_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public ObservableNullableBooleanState get(String identifier) {
    // The store is fetched on every call rather than at construction, so the provider's own
    // scoping decides whether instances share one store.
    return newInstance(keyValueStoreProvider.get(), identifier);
  }

  public static ObservableNullableBooleanState_Factory create(
      javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
    return new ObservableNullableBooleanState_Factory(Providers.asDaggerProvider(keyValueStoreProvider));
  }

  public static ObservableNullableBooleanState_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new ObservableNullableBooleanState_Factory(keyValueStoreProvider);
  }

  public static ObservableNullableBooleanState newInstance(
      KeyValueStore keyValueStore, String identifier) {
    return new ObservableNullableBooleanState(keyValueStore, identifier);
  }
}
