/*
 * Creates InternalFileAccess objects from a memory accessor, a connection-state flow, an
 * allocation table and a logger. The caller supplies all four values. get delegates to the static
 * newInstance, and the factory keeps no state.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalFileAccess_Factory {
  public InternalFileAccess_Factory() {
  }

  public InternalFileAccess get(InternalMemoryAccess memoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      FileAllocationTable fileAllocationTable, FileLogger logger) {
    return newInstance(memoryAccess, connectionState, fileAllocationTable, logger);
  }

  public static InternalFileAccess_Factory create() {
    // Returns the one lazily built instance held by the nested class, which is enough because no
    // fields differ between uses.
    return InstanceHolder.INSTANCE;
  }

  public static InternalFileAccess newInstance(InternalMemoryAccess memoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      FileAllocationTable fileAllocationTable, FileLogger logger) {
    // A new InternalFileAccess is created on every call, and the arguments are passed through as
    // they are.
    return new InternalFileAccess(memoryAccess, connectionState, fileAllocationTable, logger);
  }

  private static final class InstanceHolder {
    static final InternalFileAccess_Factory INSTANCE = new InternalFileAccess_Factory();
  }
}
