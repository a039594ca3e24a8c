/*
 * Wraps an array of XDomEqStep values as an array device object tagged X_DOM_EQ.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class XDomEqDeviceObject(
  public override val content: Array<XDomEqStep>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<XDomEqStep> {
  public override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ

  /**
   * Takes content.size and initialElementOffset, so 3 steps at offset 2 give ElementSelector(3,
   * 2).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
