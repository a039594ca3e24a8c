package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Keeps no state. Each get() builds a new InternalFileAccess from exactly the four values given.
 */
public final class InternalFileAccess_Factory {
  public InternalFileAccess_Factory() {
  }

  public InternalFileAccess get(InternalMemoryAccess memory,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      FileAllocationTable fileAllocationTable, FileLogger fileLogger) {
    return newInstance(memory, connectionState, fileAllocationTable, fileLogger);
  }

  public static InternalFileAccess_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InternalFileAccess newInstance(InternalMemoryAccess memory,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      FileAllocationTable fileAllocationTable, FileLogger fileLogger) {
    return new InternalFileAccess(memory, connectionState, fileAllocationTable, fileLogger);
  }

  /**
   * Class initialization builds this once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final InternalFileAccess_Factory INSTANCE = new InternalFileAccess_Factory();
  }
}
