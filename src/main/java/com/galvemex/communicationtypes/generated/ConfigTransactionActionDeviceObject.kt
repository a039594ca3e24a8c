package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ConfigTransactionActionDeviceObject(
  public override val content: ConfigTransactionActionBox,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.CONFIG_TRANSACTION_ACTION
}
