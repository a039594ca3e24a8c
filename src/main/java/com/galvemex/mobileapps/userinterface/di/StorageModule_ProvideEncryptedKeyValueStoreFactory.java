/*
 * Supplies an EncryptedKeyValueStore to the injection graph. get() pulls an
 * EncryptedSharedPreferences from its provider and passes it to
 * StorageModule.provideEncryptedKeyValueStore through the static helper, which rejects a null
 * result.
 */
package com.galvemex.mobileapps.userinterface.di;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideEncryptedKeyValueStoreFactory implements Factory<EncryptedKeyValueStore> {
  private final StorageModule module;

  /**
   * The provider is held instead of the preferences themselves, so the preferences are not
   * obtained until get() is first called.
   */
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public StorageModule_ProvideEncryptedKeyValueStoreFactory(StorageModule module,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.module = module;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public EncryptedKeyValueStore get() {
    // No result is kept here; every get() asks the provider and then the module again.
    return provideEncryptedKeyValueStore(module, encryptedSharedPreferencesProvider.get());
  }

  public static StorageModule_ProvideEncryptedKeyValueStoreFactory create(StorageModule module,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new StorageModule_ProvideEncryptedKeyValueStoreFactory(module, encryptedSharedPreferencesProvider);
  }

  public static EncryptedKeyValueStore provideEncryptedKeyValueStore(StorageModule instance,
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedKeyValueStore(encryptedSharedPreferences));
  }
}
