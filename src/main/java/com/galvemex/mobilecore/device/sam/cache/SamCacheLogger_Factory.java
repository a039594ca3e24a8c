/*
 * Builds SamCacheLogger objects from a caller-supplied serial number plus a Logger taken from the
 * injected provider. Because get needs that argument, the class does not implement the no-argument
 * Factory interface.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class SamCacheLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private SamCacheLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamCacheLogger get(SerialNumber serialNumber) {
    // The provider is asked on every call, so whether loggers share one Logger depends on how that
    // provider is bound.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static SamCacheLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamCacheLogger_Factory(loggerProvider);
  }

  public static SamCacheLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new SamCacheLogger(serialNumber, logger);
  }
}
