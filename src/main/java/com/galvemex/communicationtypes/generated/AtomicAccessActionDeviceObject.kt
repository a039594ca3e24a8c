package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AtomicAccessActionDeviceObject(
  public override val content: AtomicAccessAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.ATOMIC_ACCESS_ACTION
}
