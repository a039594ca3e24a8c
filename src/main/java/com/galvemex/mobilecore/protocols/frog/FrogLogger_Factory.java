package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class FrogLogger_Factory {
  private final Provider<Logger> loggerProvider;

  /**
   * Private so instances come only through create().
   */
  private FrogLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * The parent logger comes fresh from the provider on each call; the device id is the caller's.
   */
  public FrogLogger get(final String deviceId) {
    return newInstance(deviceId, loggerProvider.get());
  }

  public static FrogLogger_Factory create(Provider<Logger> loggerProvider) {
    return new FrogLogger_Factory(loggerProvider);
  }

  public static FrogLogger newInstance(String deviceId, Logger logger) {
    return new FrogLogger(deviceId, logger);
  }
}
