package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateMeasurementsStatusDeviceObject(
  public override val content: RollingLogStatus,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS
}
