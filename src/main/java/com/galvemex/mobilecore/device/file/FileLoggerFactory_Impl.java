/*
 * Adapts the FileLoggerFactory interface onto a FileLogger_Factory delegate. create passes the
 * serial number and the file-information flow to the delegate's get, and the delegate adds the
 * Logger. The static methods expose one shared adapter as a provider.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FileLoggerFactory_Impl implements FileLoggerFactory {
  private final FileLogger_Factory delegateFactory;

  FileLoggerFactory_Impl(FileLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileLogger create(SerialNumber serialNumber,
      StateFlow<? extends Map<String, FileInformation>> fileSystemInformation) {
    // Only the two runtime values cross this boundary, because the delegate resolves the Logger
    // itself.
    return delegateFactory.get(serialNumber, fileSystemInformation);
  }

  public static Provider<FileLoggerFactory> create(FileLogger_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every injection receives the same object.
    return InstanceFactory.create(new FileLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileLoggerFactory> createFactoryProvider(
      FileLogger_Factory delegateFactory) {
    // Does the same as create, but typed as Dagger's internal Provider.
    return InstanceFactory.create(new FileLoggerFactory_Impl(delegateFactory));
  }
}
