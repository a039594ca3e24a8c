package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class TimeSinceRebootDeviceObject(
  public override val content: TimeInSeconds,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.TIME_SINCE_REBOOT
}
