package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

/**
 * Pairs the caller's serial number with a logger read from the provider each time get runs. The
 * factory keeps no device state.
 */
public final class DeviceLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private DeviceLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public DeviceLogger get(SerialNumber serialNumber) {
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static DeviceLogger_Factory create(Provider<Logger> loggerProvider) {
    return new DeviceLogger_Factory(loggerProvider);
  }

  public static DeviceLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new DeviceLogger(serialNumber, logger);
  }
}
