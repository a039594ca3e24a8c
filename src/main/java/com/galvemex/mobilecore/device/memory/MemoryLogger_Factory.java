/*
 * Pairs a serial number given at call time with a Logger from an injected provider to build a
 * MemoryLogger.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class MemoryLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private MemoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public MemoryLogger get(SerialNumber serialNumber) {
    // Queries the Logger provider on every call, so loggers for different serial numbers share a
    // Logger only if the provider returns the same one.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static MemoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new MemoryLogger_Factory(loggerProvider);
  }

  public static MemoryLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new MemoryLogger(serialNumber, logger);
  }
}
