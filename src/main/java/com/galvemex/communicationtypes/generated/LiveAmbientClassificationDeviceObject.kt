package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class LiveAmbientClassificationDeviceObject(
  public override val content: LiveAmbientClassification,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION
}
