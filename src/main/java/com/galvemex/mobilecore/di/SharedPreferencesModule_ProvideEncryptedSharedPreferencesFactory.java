/*
 * Supplies SharedPreferences to Dagger from the module's provideEncryptedSharedPreferences,
 * feeding it a Context and a MasterKey drawn from two providers. Each get resolves both providers
 * and hands the values to the static method, which does the null check.
 */
package com.galvemex.mobilecore.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MasterKey> masterKeyProvider;

  private SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public SharedPreferences get() {
    // Both providers are resolved on every call, Context before MasterKey, so a new key lookup
    // happens each time unless the key provider itself caches.
    return provideEncryptedSharedPreferences(module, contextProvider.get(), masterKeyProvider.get());
  }

  public static SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider,
      Provider<MasterKey> masterKeyProvider) {
    return new SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider, masterKeyProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(SharedPreferencesModule instance,
      Context context, MasterKey masterKey) {
    // The module's return is checked for null, so a null preferences object surfaces as a
    // NullPointerException when it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context, masterKey));
  }
}
