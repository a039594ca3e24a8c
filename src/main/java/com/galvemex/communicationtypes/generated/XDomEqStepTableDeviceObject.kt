/*
 * Wraps an array of XDomEqSteps rows, ten steps each, as an array device object tagged
 * X_DOM_EQ_STEP_TABLE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class XDomEqStepTableDeviceObject(
  public override val content: Array<XDomEqSteps>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<XDomEqSteps> {
  public override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ_STEP_TABLE

  /**
   * An empty content array gives ElementSelector(0, initialElementOffset), and a copy with new
   * content gets a matching selector.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
