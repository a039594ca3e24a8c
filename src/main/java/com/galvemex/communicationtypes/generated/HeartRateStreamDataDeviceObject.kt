package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateStreamDataDeviceObject(
  public override val content: HeartRateStreamData,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_STREAM_DATA
}
