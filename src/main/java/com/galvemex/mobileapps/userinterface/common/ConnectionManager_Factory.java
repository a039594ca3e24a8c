/*
 * Dagger Factory that builds a ConnectionManager. Each get() call asks the stored provider for a
 * ConnectivityManager and passes it to newInstance, so every call returns a new ConnectionManager.
 */
package com.galvemex.mobileapps.userinterface.common;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionManager_Factory implements Factory<ConnectionManager> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectionManager_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectionManager get() {
    return newInstance(connectivityManagerProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider; the overload below takes a
   * Dagger provider as is.
   */
  public static ConnectionManager_Factory create(
      javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectionManager_Factory(Providers.asDaggerProvider(connectivityManagerProvider));
  }

  public static ConnectionManager_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectionManager_Factory(connectivityManagerProvider);
  }

  /**
   * Static entry point that builds without a provider; get() delegates here.
   */
  public static ConnectionManager newInstance(ConnectivityManager connectivityManager) {
    return new ConnectionManager(connectivityManager);
  }
}
