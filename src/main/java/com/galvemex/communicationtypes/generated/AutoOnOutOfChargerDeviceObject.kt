package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AutoOnOutOfChargerDeviceObject(
  public override val content: AutoOnOutOfCharger,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.AUTO_ON_OUT_OF_CHARGER
}
