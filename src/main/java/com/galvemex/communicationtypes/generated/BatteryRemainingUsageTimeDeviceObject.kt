package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BatteryRemainingUsageTimeDeviceObject(
  public override val content: BatteryRemainingUsageTime,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BATTERY_REMAINING_USAGE_TIME
}
