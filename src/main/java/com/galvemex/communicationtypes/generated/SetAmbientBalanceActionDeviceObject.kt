package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetAmbientBalanceActionDeviceObject(
  public override val content: VolumeAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_AMBIENT_BALANCE_ACTION
}
