/*
 * Produces EncryptedSharedPreferences from an OptimaAndroidBridgeModule instance passed in from
 * outside. Unlike the singleton-backed bridge factories, each create() makes a new factory bound
 * to that module.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaAndroidBridgeModule_ProvideEncryptedSharedPreferencesFactory implements Factory<EncryptedSharedPreferences> {
  /**
   * This is the factory's only state. get() passes nothing else, so the result depends only on
   * this module instance.
   */
  private final OptimaAndroidBridgeModule module;

  public OptimaAndroidBridgeModule_ProvideEncryptedSharedPreferencesFactory(
      OptimaAndroidBridgeModule module) {
    this.module = module;
  }

  @Override
  public EncryptedSharedPreferences get() {
    return provideEncryptedSharedPreferences(module);
  }

  public static OptimaAndroidBridgeModule_ProvideEncryptedSharedPreferencesFactory create(
      OptimaAndroidBridgeModule module) {
    return new OptimaAndroidBridgeModule_ProvideEncryptedSharedPreferencesFactory(module);
  }

  public static EncryptedSharedPreferences provideEncryptedSharedPreferences(
      OptimaAndroidBridgeModule instance) {
    // A null from the module throws NullPointerException here; nothing is cached, so each get()
    // calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences());
  }
}
