/*
 * Builds SamReaderLogger objects from a serial number given at call time and a Logger resolved
 * from the stored provider on every get.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class SamReaderLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private SamReaderLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamReaderLogger get(SerialNumber serialNumber) {
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static SamReaderLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamReaderLogger_Factory(loggerProvider);
  }

  /**
   * newInstance is static, so a logger can be built directly when a Logger is already at hand,
   * without the provider.
   */
  public static SamReaderLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new SamReaderLogger(serialNumber, logger);
  }
}
