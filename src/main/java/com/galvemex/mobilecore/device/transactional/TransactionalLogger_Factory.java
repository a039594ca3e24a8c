/*
 * Builds a TransactionalLogger by pairing a SerialNumber supplied by the caller with a Logger
 * taken from the injected provider. get fetches the Logger and hands both values to the static
 * newInstance, which calls the constructor.
 */
package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class TransactionalLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private TransactionalLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public TransactionalLogger get(SerialNumber serialNumber) {
    // The provider is asked for a Logger on every call, so whether the loggers are shared depends
    // on how that provider is scoped.
    return newInstance(serialNumber, loggerProvider.get());
  }

  /**
   * Each call makes a new factory bound to the given provider, unlike the holder-based factories
   * in this package.
   */
  public static TransactionalLogger_Factory create(Provider<Logger> loggerProvider) {
    return new TransactionalLogger_Factory(loggerProvider);
  }

  public static TransactionalLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new TransactionalLogger(serialNumber, logger);
  }
}
