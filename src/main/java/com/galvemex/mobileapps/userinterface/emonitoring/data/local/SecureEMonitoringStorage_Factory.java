/*
 * Builds SecureEMonitoringStorage for Dagger by pulling an EncryptedSharedPreferences from its
 * provider and passing it to the constructor. Unlike the parameterless factories, each instance is
 * tied to the provider it was created with.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.data.local;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecureEMonitoringStorage_Factory implements Factory<SecureEMonitoringStorage> {
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public SecureEMonitoringStorage_Factory(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SecureEMonitoringStorage get() {
    // The preferences provider is consulted on every get(), so each call yields a new storage
    // object over whatever preferences that provider returns.
    return newInstance(encryptedSharedPreferencesProvider.get());
  }

  public static SecureEMonitoringStorage_Factory create(
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new SecureEMonitoringStorage_Factory(encryptedSharedPreferencesProvider);
  }

  public static SecureEMonitoringStorage newInstance(
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return new SecureEMonitoringStorage(encryptedSharedPreferences);
  }
}
