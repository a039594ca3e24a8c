package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AddedOptionalScenarioContextsDeviceObject(
  public override val content: OptionalScenarioContexts,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS
}
