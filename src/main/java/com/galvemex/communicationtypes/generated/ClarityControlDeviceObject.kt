package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ClarityControlDeviceObject(
  public override val content: AbsoluteStrength,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL
}
