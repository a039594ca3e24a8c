package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class EventLogStatusDeviceObject(
  public override val content: RollingLogStatus,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.EVENT_LOG_STATUS
}
