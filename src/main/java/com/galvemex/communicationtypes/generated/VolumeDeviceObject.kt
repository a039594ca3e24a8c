package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class VolumeDeviceObject(
  public override val content: VolumeObject,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.VOLUME
}
