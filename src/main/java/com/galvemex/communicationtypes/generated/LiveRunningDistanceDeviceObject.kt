package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class LiveRunningDistanceDeviceObject(
  public override val content: LiveRunningDistance,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.LIVE_RUNNING_DISTANCE
}
