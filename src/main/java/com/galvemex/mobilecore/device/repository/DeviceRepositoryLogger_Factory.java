/*
 * Supplies DeviceRepositoryLogger instances to Dagger, each wrapping a Logger pulled from the
 * injected provider when get is called.
 */
package com.galvemex.mobilecore.device.repository;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceRepositoryLogger_Factory implements Factory<DeviceRepositoryLogger> {
  private final Provider<Logger> loggerProvider;

  private DeviceRepositoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepositoryLogger get() {
    // Builds a new DeviceRepositoryLogger on every call, though the wrapped Logger is shared
    // whenever the provider returns the same instance.
    return newInstance(loggerProvider.get());
  }

  public static DeviceRepositoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new DeviceRepositoryLogger_Factory(loggerProvider);
  }

  public static DeviceRepositoryLogger newInstance(Logger logger) {
    return new DeviceRepositoryLogger(logger);
  }
}
