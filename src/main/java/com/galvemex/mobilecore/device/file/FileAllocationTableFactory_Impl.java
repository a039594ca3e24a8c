/*
 * Adapts the FileAllocationTableFactory interface onto a FileAllocationTable_Factory delegate.
 * create forwards the partition-information flow, the memory access and the file logger to the
 * delegate's get. The static methods wrap one adapter in a single-instance provider for injection.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FileAllocationTableFactory_Impl implements FileAllocationTableFactory {
  private final FileAllocationTable_Factory delegateFactory;

  FileAllocationTableFactory_Impl(FileAllocationTable_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileAllocationTable create(StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      InternalMemoryAccess memoryAccess, FileLogger fileLogger) {
    // The arguments are forwarded in the delegate's parameter order, with no checks or copies, so
    // the table gets the caller's own StateFlow and observes its later emissions.
    return delegateFactory.get(partitionInformation, memoryAccess, fileLogger);
  }

  public static Provider<FileAllocationTableFactory> create(
      FileAllocationTable_Factory delegateFactory) {
    // InstanceFactory hands out this same adapter each time it is asked.
    return InstanceFactory.create(new FileAllocationTableFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create above, but returns Dagger's internal Provider type.
   */
  public static dagger.internal.Provider<FileAllocationTableFactory> createFactoryProvider(
      FileAllocationTable_Factory delegateFactory) {
    return InstanceFactory.create(new FileAllocationTableFactory_Impl(delegateFactory));
  }
}
