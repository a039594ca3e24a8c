/*
 * Builds SamWriterLogger objects from a serial number given at call time and a Logger resolved
 * from the stored provider on every get.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class SamWriterLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private SamWriterLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamWriterLogger get(SerialNumber serialNumber) {
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static SamWriterLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamWriterLogger_Factory(loggerProvider);
  }

  /**
   * newInstance is static, so a logger can be built directly when a Logger is already at hand,
   * without the provider.
   */
  public static SamWriterLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new SamWriterLogger(serialNumber, logger);
  }
}
