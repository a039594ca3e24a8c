package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class MyRemoteDeviceIdDeviceObject(
  public override val content: MyRemoteDeviceId,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.MY_REMOTE_DEVICE_ID
}
