/*
 * Supplies a ConnectivityManager by passing the application Context from its provider into
 * SystemServicesModule.provideConnectionManager, with a null check on the result.
 */
package com.galvemex.mobileapps.userinterface.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SystemServicesModule_ProvideConnectionManagerFactory implements Factory<ConnectivityManager> {
  private final SystemServicesModule module;

  /**
   * The Context is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<Context> applicationContextProvider;

  public SystemServicesModule_ProvideConnectionManagerFactory(SystemServicesModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectionManager(module, applicationContextProvider.get());
  }

  public static SystemServicesModule_ProvideConnectionManagerFactory create(
      SystemServicesModule module, Provider<Context> applicationContextProvider) {
    return new SystemServicesModule_ProvideConnectionManagerFactory(module, applicationContextProvider);
  }

  public static ConnectivityManager provideConnectionManager(SystemServicesModule instance,
      Context applicationContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so the
    // failure surfaces here rather than later wherever the manager is used.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionManager(applicationContext));
  }
}
