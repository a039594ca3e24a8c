/*
 * Creates a BluetoothLogger for a device id the caller passes in, paired with a Logger taken from
 * the stored provider; get fills in the logger, while newInstance takes both values directly.
 */
package com.galvemex.mobilecore.bluetooth;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class BluetoothLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private BluetoothLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public BluetoothLogger get(String deviceId) {
    return newInstance(deviceId, loggerProvider.get());
  }

  public static BluetoothLogger_Factory create(Provider<Logger> loggerProvider) {
    return new BluetoothLogger_Factory(loggerProvider);
  }

  public static BluetoothLogger newInstance(String deviceId, Logger logger) {
    return new BluetoothLogger(deviceId, logger);
  }
}
