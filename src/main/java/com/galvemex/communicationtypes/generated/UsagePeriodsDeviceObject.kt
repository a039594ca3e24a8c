package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsagePeriodsDeviceObject(
  public override val content: UsagePeriods,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS
}
