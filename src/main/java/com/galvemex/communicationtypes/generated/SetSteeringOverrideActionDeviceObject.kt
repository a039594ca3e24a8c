package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetSteeringOverrideActionDeviceObject(
  public override val content: SetSteeringOverrideAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_STEERING_OVERRIDE_ACTION
}
