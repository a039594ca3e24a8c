/*
 * Wraps an array of pairing activation states under a fixed device object id, with a selector
 * derived from the array length and starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BtClassicPairingActivationStateTableDeviceObject(
  public override val content: Array<BtClassicPairingActivationState>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<BtClassicPairingActivationState> {
  public override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE

  /**
   * Three elements at the default offset give ElementSelector(3, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
