package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AttachedPowerSourceDeviceObject(
  public override val content: AttachedPowerSourceBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.ATTACHED_POWER_SOURCE
}
