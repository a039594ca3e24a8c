/*
 * Builds ObservableBooleanState objects from a KeyValueStore supplied by Dagger plus a key and
 * default value given at call time. Those two values come only from the caller, so this class
 * implements no Factory interface; ObservableBooleanState_Factory_Impl wraps it to expose
 * ObservableBooleanState.Factory.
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
public final class ObservableBooleanState_Factory {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public ObservableBooleanState_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  // The store is fetched from the provider on each call, so whether states share one store depends
  // on how that provider is scoped.
  public ObservableBooleanState get(String key, boolean defaultValue) {
    return newInstance(keyValueStoreProvider.get(), key, defaultValue);
  }

  public static ObservableBooleanState_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new ObservableBooleanState_Factory(keyValueStoreProvider);
  }

  public static ObservableBooleanState newInstance(KeyValueStore keyValueStore, String key,
      boolean defaultValue) {
    return new ObservableBooleanState(keyValueStore, key, defaultValue);
  }
}
