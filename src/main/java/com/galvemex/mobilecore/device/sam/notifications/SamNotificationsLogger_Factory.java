/*
 * Builds SamNotificationsLogger objects from a caller's serial number and a Logger pulled from the
 * injected provider on each get() call. newInstance does the construction, and create() is the
 * only way to obtain the factory.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class SamNotificationsLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private SamNotificationsLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamNotificationsLogger get(SerialNumber serialNumber) {
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static SamNotificationsLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamNotificationsLogger_Factory(loggerProvider);
  }

  public static SamNotificationsLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new SamNotificationsLogger(serialNumber, logger);
  }
}
