/*
 * Builds a SamAccessLogger for a given serial number, taking the Logger from an injected provider
 * on each get call; newInstance lets callers supply both values directly.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class SamAccessLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private SamAccessLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamAccessLogger get(SerialNumber serialNumber) {
    // The Logger provider is queried on every call, before the constructor runs.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static SamAccessLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamAccessLogger_Factory(loggerProvider);
  }

  public static SamAccessLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new SamAccessLogger(serialNumber, logger);
  }
}
