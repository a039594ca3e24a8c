/*
 * Wraps one BtClassicPairingActivationState as a singular device object with a fixed id, so
 * callers supply only the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetBtClassicPairingActivationStateActionDeviceObject(
  public override val content: BtClassicPairingActivationState,
) : SingularDeviceObject {
  /**
   * The id is a body property, so copy cannot change it and equals ignores it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION
}
