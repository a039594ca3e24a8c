/*
 * Builds SamRequestValidator objects from a StateFlow of supported objects and keeps no state of
 * its own. get delegates to the static newInstance, and create simply returns a fresh factory.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamRequestValidator_Factory {
  public SamRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    return newInstance(supportedObjects);
  }

  public static SamRequestValidator_Factory create() {
    return new SamRequestValidator_Factory();
  }

  public static SamRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    return new SamRequestValidator(supportedObjects);
  }
}
