/*
 * Wraps XDomEqAction elements as an array device object with a fixed id and a selector built from
 * the count and the start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetXDomEqActionDeviceObject(
  public override val content: Array<XDomEqAction>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<XDomEqAction> {
  public override val id: DeviceObjectId = DeviceObjectId.SET_X_DOM_EQ_ACTION

  /**
   * Built from content.size, so it always matches the array passed in, and an empty array gives a
   * count of zero.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
