/*
 * Builds FileDependencies by combining runtime values from the caller with four injected
 * factories, one each for the file allocation table, internal file access, file access and file
 * logger. The providers are fixed when create is called. Each get then asks each provider for its
 * factory and passes everything, seven runtime values followed by four factories, to newInstance,
 * which calls the constructor.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class FileDependencies_Factory {
  /**
   * Supplies the factory that FileDependencies receives for building allocation tables. When it is
   * wired with FileAllocationTableFactory_Impl.create, every get returns the same adapter.
   */
  private final Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider;

  /**
   * Supplies the factory for InternalFileAccess objects. It is resolved once for each get call,
   * not when this factory is built.
   */
  private final Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider;

  /**
   * Supplies the FileAccessImplFactory passed on to every FileDependencies.
   */
  private final Provider<FileAccessImplFactory> fileAccessFactoryProvider;

  /**
   * Supplies the FileLoggerFactory. It is queried again on every get.
   */
  private final Provider<FileLoggerFactory> fileLoggerFactoryProvider;

  /**
   * Private so that instances come only through create, which keeps the four providers fixed for
   * the factory's lifetime.
   */
  private FileDependencies_Factory(
      Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider,
      Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider,
      Provider<FileAccessImplFactory> fileAccessFactoryProvider,
      Provider<FileLoggerFactory> fileLoggerFactoryProvider) {
    this.fileAllocationTableFactoryProvider = fileAllocationTableFactoryProvider;
    this.internalFileAccessFactoryProvider = internalFileAccessFactoryProvider;
    this.fileAccessFactoryProvider = fileAccessFactoryProvider;
    this.fileLoggerFactoryProvider = fileLoggerFactoryProvider;
  }

  public FileDependencies get(SerialNumber serialNumber,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      StateFlow<? extends Map<String, FileInformation>> fileSystemFileInformation, InternalMemoryAccess internalMemoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    // The four providers are called here, on each get, and not in the constructor. As a result, a
    // provider that returns a new object each time would give each FileDependencies its own
    // factories, while the single-instance providers from the *_Impl classes make them all share
    // one.
    return newInstance(serialNumber, partitionInformation, fileSystemFileInformation, internalMemoryAccess, connectionState, apiAccessManager, telemetry, fileAllocationTableFactoryProvider.get(), internalFileAccessFactoryProvider.get(), fileAccessFactoryProvider.get(), fileLoggerFactoryProvider.get());
  }

  public static FileDependencies_Factory create(
      Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider,
      Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider,
      Provider<FileAccessImplFactory> fileAccessFactoryProvider,
      Provider<FileLoggerFactory> fileLoggerFactoryProvider) {
    // Each call makes a new factory that holds the given providers, and the providers are not
    // validated here.
    return new FileDependencies_Factory(fileAllocationTableFactoryProvider, internalFileAccessFactoryProvider, fileAccessFactoryProvider, fileLoggerFactoryProvider);
  }

  public static FileDependencies newInstance(SerialNumber serialNumber,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      StateFlow<? extends Map<String, FileInformation>> fileSystemFileInformation, InternalMemoryAccess internalMemoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState, ApiAccessManager apiAccessManager,
      Telemetry telemetry, FileAllocationTableFactory fileAllocationTableFactory,
      InternalFileAccessFactory internalFileAccessFactory,
      FileAccessImplFactory fileAccessFactory, FileLoggerFactory fileLoggerFactory) {
    // The argument order must match the FileDependencies constructor, with the runtime values
    // first and the four factories last.
    return new FileDependencies(serialNumber, partitionInformation, fileSystemFileInformation, internalMemoryAccess, connectionState, apiAccessManager, telemetry, fileAllocationTableFactory, internalFileAccessFactory, fileAccessFactory, fileLoggerFactory);
  }
}
