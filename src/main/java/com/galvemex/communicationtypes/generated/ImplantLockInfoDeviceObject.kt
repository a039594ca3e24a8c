package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ImplantLockInfoDeviceObject(
  public override val content: ImplantLockInfo,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.IMPLANT_LOCK_INFO
}
