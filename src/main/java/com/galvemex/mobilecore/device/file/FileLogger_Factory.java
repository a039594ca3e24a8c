/*
 * Builds FileLogger objects from a serial number and a file-information flow, adding a Logger
 * taken from an injected provider. get fetches that Logger and hands all three values to
 * newInstance, which calls the constructor.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class FileLogger_Factory {
  /**
   * The only injected dependency, fixed when create builds this factory.
   */
  private final Provider<Logger> loggerProvider;

  private FileLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public FileLogger get(SerialNumber serialNumber,
      StateFlow<? extends Map<String, FileInformation>> fileSystemInformation) {
    // The Logger is fetched anew on every call, so whether loggers share one Logger instance
    // depends on how this provider is bound.
    return newInstance(serialNumber, fileSystemInformation, loggerProvider.get());
  }

  public static FileLogger_Factory create(Provider<Logger> loggerProvider) {
    // Unlike the stateless factories, this one keeps a provider, so it returns a new instance
    // rather than a shared holder.
    return new FileLogger_Factory(loggerProvider);
  }

  public static FileLogger newInstance(SerialNumber serialNumber,
      StateFlow<? extends Map<String, FileInformation>> fileSystemInformation, Logger logger) {
    return new FileLogger(serialNumber, fileSystemInformation, logger);
  }
}
