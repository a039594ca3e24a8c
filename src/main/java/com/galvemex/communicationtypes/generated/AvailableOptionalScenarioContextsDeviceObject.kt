package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AvailableOptionalScenarioContextsDeviceObject(
  public override val content: OptionalScenarioContexts,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS
}
