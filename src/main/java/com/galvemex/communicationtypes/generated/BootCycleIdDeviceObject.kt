package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BootCycleIdDeviceObject(
  public override val content: BootCycleId,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BOOT_CYCLE_ID
}
