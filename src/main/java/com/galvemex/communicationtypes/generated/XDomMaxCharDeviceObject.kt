package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class XDomMaxCharDeviceObject(
  public override val content: XDomChar,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.X_DOM_MAX_CHAR
}
