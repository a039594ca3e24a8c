package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class RebootActionDeviceObject(
  public override val content: RebootAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.REBOOT_ACTION
}
