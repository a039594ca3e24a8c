package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingUserDeviceObject(
  public override val content: DataLoggingUser,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_USER
}
