/*
 * Supplies SharedPreferencesFactory objects. On each get() it reads the stored Context provider
 * and hands the result to newInstance, which only calls the constructor. create wraps a provider,
 * while newInstance lets code that already holds an application Context build one directly.
 */
package com.galvemex.mobileapps.userinterface.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferencesFactory_Factory implements Factory<SharedPreferencesFactory> {
  private final Provider<Context> applicationContextProvider;

  public SharedPreferencesFactory_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferencesFactory get() {
    return newInstance(applicationContextProvider.get());
  }

  public static SharedPreferencesFactory_Factory create(
      Provider<Context> applicationContextProvider) {
    return new SharedPreferencesFactory_Factory(applicationContextProvider);
  }

  public static SharedPreferencesFactory newInstance(Context applicationContext) {
    return new SharedPreferencesFactory(applicationContext);
  }
}
