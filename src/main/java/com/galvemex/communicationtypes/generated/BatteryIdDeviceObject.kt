package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BatteryIdDeviceObject(
  public override val content: BatteryId,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BATTERY_ID
}
