package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ServerLockActionDeviceObject(
  public override val content: ServerLockAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SERVER_LOCK_ACTION
}
