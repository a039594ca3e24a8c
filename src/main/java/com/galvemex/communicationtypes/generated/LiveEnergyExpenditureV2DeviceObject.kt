package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class LiveEnergyExpenditureV2DeviceObject(
  public override val content: LiveEnergyExpenditureV2,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2
}
