package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DoubleTapConfigurationDeviceObject(
  public override val content: DoubleTapConfiguration,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DOUBLE_TAP_CONFIGURATION
}
