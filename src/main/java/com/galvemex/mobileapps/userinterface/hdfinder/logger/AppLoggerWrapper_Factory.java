/*
 * Produces AppLoggerWrapper objects that wrap a PlatformLogger. get() fetches the logger from the
 * stored provider, and newInstance passes it to the wrapper's constructor, creating a new wrapper
 * on each call.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.logger;

import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppLoggerWrapper_Factory implements Factory<AppLoggerWrapper> {
  private final Provider<PlatformLogger> platformLoggerProvider;

  public AppLoggerWrapper_Factory(Provider<PlatformLogger> platformLoggerProvider) {
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public AppLoggerWrapper get() {
    // The logger is fetched when get() runs, not when the factory is created, so the factory can
    // exist before any PlatformLogger does.
    return newInstance(platformLoggerProvider.get());
  }

  public static AppLoggerWrapper_Factory create(Provider<PlatformLogger> platformLoggerProvider) {
    return new AppLoggerWrapper_Factory(platformLoggerProvider);
  }

  public static AppLoggerWrapper newInstance(PlatformLogger platformLogger) {
    return new AppLoggerWrapper(platformLogger);
  }
}
