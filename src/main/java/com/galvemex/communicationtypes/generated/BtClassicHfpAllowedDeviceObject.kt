package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BtClassicHfpAllowedDeviceObject(
  public override val content: BtClassicHfpAllowed,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_HFP_ALLOWED
}
