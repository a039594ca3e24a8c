/*
 * Builds SharedPreferencesNotifiedFittingIdStore objects for Dagger. create wraps the provider of
 * SharedPreferencesFactory, and each get pulls one factory from that provider and hands it to
 * newInstance, which calls the store's constructor.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.userinterface.common.SharedPreferencesFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferencesNotifiedFittingIdStore_Factory implements Factory<SharedPreferencesNotifiedFittingIdStore> {
  private final Provider<SharedPreferencesFactory> sharedPreferencesFactoryProvider;

  public SharedPreferencesNotifiedFittingIdStore_Factory(
      Provider<SharedPreferencesFactory> sharedPreferencesFactoryProvider) {
    this.sharedPreferencesFactoryProvider = sharedPreferencesFactoryProvider;
  }

  @Override
  public SharedPreferencesNotifiedFittingIdStore get() {
    // A new store is constructed on every call, and the provider is asked again each time, so the
    // store receives whatever the provider returns at that moment.
    return newInstance(sharedPreferencesFactoryProvider.get());
  }

  public static SharedPreferencesNotifiedFittingIdStore_Factory create(
      Provider<SharedPreferencesFactory> sharedPreferencesFactoryProvider) {
    return new SharedPreferencesNotifiedFittingIdStore_Factory(sharedPreferencesFactoryProvider);
  }

  public static SharedPreferencesNotifiedFittingIdStore newInstance(
      SharedPreferencesFactory sharedPreferencesFactory) {
    return new SharedPreferencesNotifiedFittingIdStore(sharedPreferencesFactory);
  }
}
