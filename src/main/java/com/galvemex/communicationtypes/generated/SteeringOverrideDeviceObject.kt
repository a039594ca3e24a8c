package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SteeringOverrideDeviceObject(
  public override val content: SteeringOverrideBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.STEERING_OVERRIDE
}
