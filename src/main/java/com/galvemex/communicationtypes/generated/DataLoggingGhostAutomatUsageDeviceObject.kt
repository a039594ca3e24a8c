package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingGhostAutomatUsageDeviceObject(
  public override val content: DataLoggingGhostAutomatUsage,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE
}
