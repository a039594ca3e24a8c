package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SelfTestInfoDeviceObject(
  public override val content: SelfTestInfo,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SELF_TEST_INFO
}
