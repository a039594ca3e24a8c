package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class StopImplantMeasurementActionDeviceObject(
  public override val content: Void,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION
}
