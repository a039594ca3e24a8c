/*
 * Builds SamRequestValidator objects from an object-information flow passed in at call time. The
 * factory has no fields, so get only forwards its argument to newInstance.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamRequestValidator;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class SamRequestValidator_Factory {
  /**
   * The constructor is public, so callers can make factories besides the shared INSTANCE that
   * create returns. With no state, every such factory behaves the same.
   */
  public SamRequestValidator_Factory() {
  }

  public SamRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    return newInstance(objectInformation);
  }

  public static SamRequestValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    return new SamRequestValidator(objectInformation);
  }

  /**
   * The JVM initializes the holder on first access, so INSTANCE is created only when create is
   * first called.
   */
  private static final class InstanceHolder {
    static final SamRequestValidator_Factory INSTANCE = new SamRequestValidator_Factory();
  }
}
