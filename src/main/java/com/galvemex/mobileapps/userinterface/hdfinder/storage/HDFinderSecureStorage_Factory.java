/*
 * Builds HDFinderSecureStorage objects for Dagger. The factory holds two providers, one for
 * encrypted preferences and one for Moshi. Each get call asks both providers for a value and
 * passes the values to newInstance, which calls the storage constructor. The static create method
 * only stores the providers, and newInstance builds storage from values the caller already has.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.storage;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HDFinderSecureStorage_Factory implements Factory<HDFinderSecureStorage> {
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public HDFinderSecureStorage_Factory(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public HDFinderSecureStorage get() {
    // Every call builds a new storage object. The preferences provider is queried first and the
    // Moshi provider second, matching the constructor's order.
    return newInstance(encryptedSharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static HDFinderSecureStorage_Factory create(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new HDFinderSecureStorage_Factory(encryptedSharedPreferencesProvider, moshiProvider);
  }

  public static HDFinderSecureStorage newInstance(
      EncryptedSharedPreferences encryptedSharedPreferences, Moshi moshi) {
    return new HDFinderSecureStorage(encryptedSharedPreferences, moshi);
  }
}
