/*
 * Produces the List of Migration objects by giving the module two SharedPreferences instances and
 * a KeyValueSourceLogger, each fetched from its own provider. The module decides what the
 * migrations do with these stores. A null list is rejected. The static method lets a caller pass
 * the three values directly.
 */
package com.galvemex.mobilecore.di;

import android.content.SharedPreferences;

import com.galvemex.encrypted.Migration;
import com.galvemex.mobilecore.loggers.KeyValueSourceLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class KeyValueDataSourceModule_ProvideKeyStoreValueMigrationsFactory implements Factory<List<Migration>> {
  private final KeyValueDataSourceModule module;

  /**
   * Supplies the plain preferences; it has the same type as the next field, so the two are told
   * apart only by the bindings that feed them.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the preferences passed as encryptedSharedPreferences. Swapping this field with the
   * one above would still compile, so keep the order that create and the constructor use.
   */
  private final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  private final Provider<KeyValueSourceLogger> loggerProvider;

  private KeyValueDataSourceModule_ProvideKeyStoreValueMigrationsFactory(
      KeyValueDataSourceModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider,
      Provider<KeyValueSourceLogger> loggerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public List<Migration> get() {
    // The providers are queried in declaration order (plain preferences, encrypted preferences,
    // logger), and the results go to the module in that same order.
    return provideKeyStoreValueMigrations(module, sharedPreferencesProvider.get(), encryptedSharedPreferencesProvider.get(), loggerProvider.get());
  }

  public static KeyValueDataSourceModule_ProvideKeyStoreValueMigrationsFactory create(
      KeyValueDataSourceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider,
      Provider<KeyValueSourceLogger> loggerProvider) {
    return new KeyValueDataSourceModule_ProvideKeyStoreValueMigrationsFactory(module, sharedPreferencesProvider, encryptedSharedPreferencesProvider, loggerProvider);
  }

  public static List<Migration> provideKeyStoreValueMigrations(KeyValueDataSourceModule instance,
      SharedPreferences sharedPreferences, SharedPreferences encryptedSharedPreferences,
      KeyValueSourceLogger logger) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never see a null list.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyStoreValueMigrations(sharedPreferences, encryptedSharedPreferences, logger));
  }
}
