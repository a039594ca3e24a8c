package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BatteryChargingStateDeviceObject(
  public override val content: ChargingStateBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BATTERY_CHARGING_STATE
}
