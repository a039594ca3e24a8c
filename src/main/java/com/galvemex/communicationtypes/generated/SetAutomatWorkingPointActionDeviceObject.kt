package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetAutomatWorkingPointActionDeviceObject(
  public override val content: SetAutomatWorkingPointAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION
}
