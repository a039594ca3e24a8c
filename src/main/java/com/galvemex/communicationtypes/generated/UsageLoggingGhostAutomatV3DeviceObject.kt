package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingGhostAutomatV3DeviceObject(
  public override val content: UsageLoggingGhostAutomatV3,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3
}
