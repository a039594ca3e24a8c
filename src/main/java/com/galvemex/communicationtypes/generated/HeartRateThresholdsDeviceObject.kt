package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateThresholdsDeviceObject(
  public override val content: HeartRateThresholds,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_THRESHOLDS
}
