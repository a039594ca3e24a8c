package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingProgressiveLevelUsageDeviceObject(
  public override val content: UsageLoggingProgressiveLevelUsage,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE
}
