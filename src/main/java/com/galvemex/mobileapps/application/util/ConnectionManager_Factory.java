/*
 * Supplies ConnectionManager objects for Dagger, each built around a ConnectivityManager. The
 * factory keeps the provider rather than a manager, so get asks the provider again on every call
 * and passes the result to newInstance, which calls the constructor.
 */
package com.galvemex.mobileapps.application.util;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionManager_Factory implements Factory<ConnectionManager> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectionManager_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectionManager get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectionManager_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectionManager_Factory(connectivityManagerProvider);
  }

  // Builds directly from a manager the caller already holds, without going through any provider.
  public static ConnectionManager newInstance(ConnectivityManager connectivityManager) {
    return new ConnectionManager(connectivityManager);
  }
}
