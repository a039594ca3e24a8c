/*
 * Creates PRSPreferences objects for Dagger around an EncryptedSharedPreferences instance: get
 * resolves the preferences through the stored provider and passes them to newInstance, which calls
 * the constructor.
 */
package com.galvemex.mobileapps.userinterface.common.prs;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PRSPreferences_Factory implements Factory<PRSPreferences> {
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public PRSPreferences_Factory(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public PRSPreferences get() {
    // The preferences object comes from its provider on each call, so whether every PRSPreferences
    // reads the same store depends on that binding.
    return newInstance(encryptedSharedPreferencesProvider.get());
  }

  public static PRSPreferences_Factory create(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new PRSPreferences_Factory(encryptedSharedPreferencesProvider);
  }

  public static PRSPreferences newInstance(
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return new PRSPreferences(encryptedSharedPreferences);
  }
}
