package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class StaticToggleSequenceV2DeviceObject(
  public override val content: ToggleSequence,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2
}
