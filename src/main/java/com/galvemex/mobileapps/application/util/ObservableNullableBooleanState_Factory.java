/*
 * Builds ObservableNullableBooleanState objects from a KeyValueStore supplied by Dagger plus a key
 * given at call time, with no default value, unlike the boolean variant. It implements no Factory
 * interface; ObservableNullableBooleanState_Factory_Impl wraps it for callers.
 */
package com.galvemex.mobileapps.application.util;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObservableNullableBooleanState_Factory {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public ObservableNullableBooleanState_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  // The store comes from the provider on every call, and the key passes unchanged to the
  // constructor.
  public ObservableNullableBooleanState get(String key) {
    return newInstance(keyValueStoreProvider.get(), key);
  }

  public static ObservableNullableBooleanState_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new ObservableNullableBooleanState_Factory(keyValueStoreProvider);
  }

  public static ObservableNullableBooleanState newInstance(KeyValueStore keyValueStore,
      String key) {
    return new ObservableNullableBooleanState(keyValueStore, key);
  }
}
