package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ExceptionLogStatusDeviceObject(
  public override val content: RollingLogStatus,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_STATUS
}
