package com.galvemex.mobilecore.device.connection;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class ConnectionLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private ConnectionLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * The caller chooses the device id on each call, while the Logger comes from the provider.
   * Loggers with different device ids may end up wrapping the same Logger.
   */
  public ConnectionLogger get(String deviceId) {
    return newInstance(deviceId, loggerProvider.get());
  }

  public static ConnectionLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ConnectionLogger_Factory(loggerProvider);
  }

  public static ConnectionLogger newInstance(String deviceId, Logger logger) {
    return new ConnectionLogger(deviceId, logger);
  }
}
