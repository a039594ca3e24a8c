package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ProgramTransitionLogStatusDeviceObject(
  public override val content: RollingLogStatus,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS
}
