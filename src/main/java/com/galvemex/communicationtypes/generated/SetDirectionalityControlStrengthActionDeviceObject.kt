package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetDirectionalityControlStrengthActionDeviceObject(
  public override val content: AbsoluteStrength,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION
}
