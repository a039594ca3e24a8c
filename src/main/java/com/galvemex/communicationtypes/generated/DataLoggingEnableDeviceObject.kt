package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingEnableDeviceObject(
  public override val content: DataLoggingEnable,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_ENABLE
}
