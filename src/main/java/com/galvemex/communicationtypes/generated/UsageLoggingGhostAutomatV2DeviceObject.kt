package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingGhostAutomatV2DeviceObject(
  public override val content: UsageLoggingGhostAutomatV2,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2
}
