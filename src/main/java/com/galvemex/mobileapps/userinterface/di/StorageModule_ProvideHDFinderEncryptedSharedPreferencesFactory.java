/*
 * Exposes a plain SharedPreferences derived from an injected EncryptedSharedPreferences via
 * StorageModule.provideHDFinderEncryptedSharedPreferences. It follows the same flow as the
 * key-value-store factory: get() pulls the dependency from its provider, then the static helper
 * calls the module and null-checks the result.
 */
package com.galvemex.mobileapps.userinterface.di;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideHDFinderEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public StorageModule_ProvideHDFinderEncryptedSharedPreferencesFactory(StorageModule module,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.module = module;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is read on every call, so each get() makes a fresh module call; whether the
    // result is shared is up to the module or the surrounding scope.
    return provideHDFinderEncryptedSharedPreferences(module, encryptedSharedPreferencesProvider.get());
  }

  public static StorageModule_ProvideHDFinderEncryptedSharedPreferencesFactory create(
      StorageModule module,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new StorageModule_ProvideHDFinderEncryptedSharedPreferencesFactory(module, encryptedSharedPreferencesProvider);
  }

  public static SharedPreferences provideHDFinderEncryptedSharedPreferences(StorageModule instance,
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideHDFinderEncryptedSharedPreferences(encryptedSharedPreferences));
  }
}
