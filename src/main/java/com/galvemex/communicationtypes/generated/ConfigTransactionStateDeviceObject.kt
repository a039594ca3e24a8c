package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ConfigTransactionStateDeviceObject(
  public override val content: TransactionState,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.CONFIG_TRANSACTION_STATE
}
