package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class LiveWalkingDistanceDeviceObject(
  public override val content: LiveWalkingDistance,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.LIVE_WALKING_DISTANCE
}
