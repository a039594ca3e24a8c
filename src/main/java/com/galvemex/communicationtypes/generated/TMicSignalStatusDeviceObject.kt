package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class TMicSignalStatusDeviceObject(
  public override val content: TMicSignalStatusBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.T_MIC_SIGNAL_STATUS
}
