package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UnixTimeOfBootDeviceObject(
  public override val content: UnixTimeOfBoot,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.UNIX_TIME_OF_BOOT
}
