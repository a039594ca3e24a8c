/*
 * Builds ApiAccessManagerLogger objects for a given SerialNumber, pairing it with a Logger from
 * the stored provider. Because get() takes the serial number from the caller, this class does not
 * implement Factory.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class ApiAccessManagerLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private ApiAccessManagerLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public ApiAccessManagerLogger get(SerialNumber serialNumber) {
    // The Logger is resolved on each call, and the serial number is passed through unchanged.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static ApiAccessManagerLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ApiAccessManagerLogger_Factory(loggerProvider);
  }

  public static ApiAccessManagerLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new ApiAccessManagerLogger(serialNumber, logger);
  }
}
