package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BasalMetabolicRateDeviceObject(
  public override val content: BasalMetabolicRate,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BASAL_METABOLIC_RATE
}
