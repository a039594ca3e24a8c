/*
 * Builds AppRatingManager objects for Dagger from a key-value store and a platform logger. The
 * factory keeps one provider for each, and get() asks both providers for their values at call time
 * and passes them to the static newInstance, which is the one place that calls the constructor.
 * create wraps the two providers, and the factory holds no other state.
 */
package com.galvemex.mobileapps.userinterface.common;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppRatingManager_Factory implements Factory<AppRatingManager> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public AppRatingManager_Factory(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public AppRatingManager get() {
    // The store must come first and the logger second to match the AppRatingManager constructor,
    // and each call builds a new manager.
    return newInstance(keyValueStoreProvider.get(), platformLoggerProvider.get());
  }

  public static AppRatingManager_Factory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new AppRatingManager_Factory(keyValueStoreProvider, platformLoggerProvider);
  }

  public static AppRatingManager newInstance(KeyValueStore keyValueStore,
      PlatformLogger platformLogger) {
    return new AppRatingManager(keyValueStore, platformLogger);
  }
}
