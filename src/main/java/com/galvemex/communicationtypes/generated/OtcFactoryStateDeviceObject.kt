package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class OtcFactoryStateDeviceObject(
  public override val content: FactoryState,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.OTC_FACTORY_STATE
}
