package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BatteryStateOfHealthV2DeviceObject(
  public override val content: BatteryStateOfHealthV2,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2
}
