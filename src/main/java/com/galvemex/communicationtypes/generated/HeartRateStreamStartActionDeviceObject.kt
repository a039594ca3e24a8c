package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateStreamStartActionDeviceObject(
  public override val content: HeartRateStreamStartAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_STREAM_START_ACTION
}
