package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DisabledSecurityMechanismsDeviceObject(
  public override val content: SecurityMechanismBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DISABLED_SECURITY_MECHANISMS
}
