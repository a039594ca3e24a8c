package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class PhoneEarSideDeviceObject(
  public override val content: PhoneEarSide,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.PHONE_EAR_SIDE
}
