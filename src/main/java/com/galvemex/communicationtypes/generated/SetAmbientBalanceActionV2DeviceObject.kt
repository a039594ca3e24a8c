package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetAmbientBalanceActionV2DeviceObject(
  public override val content: VolumeActionV2,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2
}
