/*
 * Supplies SharedPreferences by asking KeyValueDataSourceModule for them, with a Context taken
 * from its provider.
 */
package com.galvemex.mobilecore.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KeyValueDataSourceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final KeyValueDataSourceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private; instances come only from create().
   */
  private KeyValueDataSourceModule_ProvideSharedPreferencesFactory(KeyValueDataSourceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Not cached: each get() fetches the Context again and calls the module again.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static KeyValueDataSourceModule_ProvideSharedPreferencesFactory create(
      KeyValueDataSourceModule module, Provider<Context> contextProvider) {
    return new KeyValueDataSourceModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(KeyValueDataSourceModule instance,
      Context context) {
    // A null return from the module becomes an exception here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
