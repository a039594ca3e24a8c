package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DirectActivationActionV2DeviceObject(
  public override val content: DirectActivationActionV2,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2
}
