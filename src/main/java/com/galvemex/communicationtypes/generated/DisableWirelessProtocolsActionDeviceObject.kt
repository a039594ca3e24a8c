package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DisableWirelessProtocolsActionDeviceObject(
  public override val content: WirelessProtocolBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION
}
