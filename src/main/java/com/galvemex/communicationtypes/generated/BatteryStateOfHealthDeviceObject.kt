package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BatteryStateOfHealthDeviceObject(
  public override val content: BatteryStateOfHealth,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_HEALTH
}
