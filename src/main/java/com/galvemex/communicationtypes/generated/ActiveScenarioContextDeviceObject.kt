package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ActiveScenarioContextDeviceObject(
  public override val content: ActiveScenarioContext,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.ACTIVE_SCENARIO_CONTEXT
}
