/*
 * Creates FileAllocationTable objects from a partition-information flow, a memory accessor and a
 * logger. get delegates to the static newInstance, which calls the constructor directly.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class FileAllocationTable_Factory {
  public FileAllocationTable_Factory() {
  }

  public FileAllocationTable get(
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      InternalMemoryAccess memoryAccess, FileLogger logger) {
    return newInstance(partitionInformation, memoryAccess, logger);
  }

  public static FileAllocationTable_Factory create() {
    // Returns the lazily created single instance, since a factory without state needs no per-call
    // copy.
    return InstanceHolder.INSTANCE;
  }

  public static FileAllocationTable newInstance(
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      InternalMemoryAccess memoryAccess, FileLogger logger) {
    // A new table is built on every call, and nothing is cached between calls.
    return new FileAllocationTable(partitionInformation, memoryAccess, logger);
  }

  private static final class InstanceHolder {
    static final FileAllocationTable_Factory INSTANCE = new FileAllocationTable_Factory();
  }
}
