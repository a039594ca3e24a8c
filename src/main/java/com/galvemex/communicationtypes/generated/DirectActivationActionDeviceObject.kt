package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DirectActivationActionDeviceObject(
  public override val content: DirectActivationAction,
) : SingularDeviceObject {
  /**
   * Declared in the body, so equals, hashCode, copy and toString ignore it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.DIRECT_ACTIVATION_ACTION
}
