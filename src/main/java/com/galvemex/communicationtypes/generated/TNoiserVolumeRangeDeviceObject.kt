package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class TNoiserVolumeRangeDeviceObject(
  public override val content: VolumeRange,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.T_NOISER_VOLUME_RANGE
}
