package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class VolatileAccessIdStateDeviceObject(
  public override val content: VolatileAccessIdState,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.VOLATILE_ACCESS_ID_STATE
}
