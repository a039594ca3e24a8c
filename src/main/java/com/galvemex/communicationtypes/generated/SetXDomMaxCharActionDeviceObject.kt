package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetXDomMaxCharActionDeviceObject(
  public override val content: XDomChar,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION
}
