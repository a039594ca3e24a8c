/*
 * Builds MemoryAccessImpl from four call-time arguments with no state, sharing one lazily created
 * instance.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.utils.Telemetry;

public final class MemoryAccessImpl_Factory {
  public MemoryAccessImpl get(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager, Telemetry telemetry, MemoryLogger logger) {
    return newInstance(internalMemoryAccess, apiAccessManager, telemetry, logger);
  }

  /**
   * The JVM creates INSTANCE when InstanceHolder is first touched, which gives thread-safe lazy
   * setup without locking.
   */
  public static MemoryAccessImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get funnels into this method, keeping a single construction path.
   */
  public static MemoryAccessImpl newInstance(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager, Telemetry telemetry, MemoryLogger logger) {
    return new MemoryAccessImpl(internalMemoryAccess, apiAccessManager, telemetry, logger);
  }

  private static final class InstanceHolder {
    static final MemoryAccessImpl_Factory INSTANCE = new MemoryAccessImpl_Factory();
  }
}
