package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetBassTrebleActionDeviceObject(
  public override val content: BassTrebleAbsoluteStrength,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_BASS_TREBLE_ACTION
}
