/*
 * Supplies a MasterKey to Dagger by passing a Context from contextProvider to the module's
 * provideEncryptedMasterKey; create builds the factory, and get resolves the Context on each call.
 */
package com.galvemex.mobilecore.di;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesModule_ProvideEncryptedMasterKeyFactory implements Factory<MasterKey> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  private SharedPreferencesModule_ProvideEncryptedMasterKeyFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterKey get() {
    // Nothing is cached here, so each get asks the provider for a Context again and calls the
    // module again.
    return provideEncryptedMasterKey(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvideEncryptedMasterKeyFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideEncryptedMasterKeyFactory(module, contextProvider);
  }

  public static MasterKey provideEncryptedMasterKey(SharedPreferencesModule instance,
      Context context) {
    // A null return from the module method raises a NullPointerException here, so a null key never
    // reaches its consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedMasterKey(context));
  }
}
