package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class StartImplantConditioningActionDeviceObject(
  public override val content: StartImplantConditioningAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION
}
