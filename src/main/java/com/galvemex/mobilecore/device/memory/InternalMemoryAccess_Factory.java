/*
 * Builds InternalMemoryAccess objects from arguments supplied at call time and keeps no state, so
 * one shared instance serves every caller.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalMemoryAccess_Factory {
  public InternalMemoryAccess get(ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, MemoryLogger memoryLogger) {
    return newInstance(protocolRouter, connectionState, memoryLogger);
  }

  /**
   * Returns the singleton held by InstanceHolder, which the JVM creates only when the holder class
   * is first loaded, on the first call.
   */
  public static InternalMemoryAccess_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Serves callers that already have the arguments; get delegates here, so both routes construct
   * the object the same way.
   */
  public static InternalMemoryAccess newInstance(ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState, MemoryLogger memoryLogger) {
    return new InternalMemoryAccess(protocolRouter, connectionState, memoryLogger);
  }

  private static final class InstanceHolder {
    static final InternalMemoryAccess_Factory INSTANCE = new InternalMemoryAccess_Factory();
  }
}
