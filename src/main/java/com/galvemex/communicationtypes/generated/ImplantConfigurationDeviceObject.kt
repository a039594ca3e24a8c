package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ImplantConfigurationDeviceObject(
  public override val content: ImplantConfiguration,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.IMPLANT_CONFIGURATION
}
