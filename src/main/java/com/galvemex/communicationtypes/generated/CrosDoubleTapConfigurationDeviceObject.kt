package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class CrosDoubleTapConfigurationDeviceObject(
  public override val content: DoubleTapConfiguration,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION
}
