/*
 * Supplies a SharedPreferences binding by giving
 * SharedPreferencesModule.provideCoroutineSafeSharedPreferences a Lazy around another
 * SharedPreferences provider, so the inner preferences are not created until the module first uses
 * them. A null result is rejected.
 */
package com.galvemex.mobilecore.di;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Supplies the inner preferences; it is wrapped and never called directly by this class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // DoubleCheck.lazy makes a Lazy that calls the provider at most once, on its first get, and
    // returns the same value after that. A new Lazy is built on each call of this method, so that
    // memoization does not carry across separate gets.
    return provideCoroutineSafeSharedPreferences(module, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferences provideCoroutineSafeSharedPreferences(
      SharedPreferencesModule instance, Lazy<SharedPreferences> preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineSafeSharedPreferences(preferences));
  }
}
