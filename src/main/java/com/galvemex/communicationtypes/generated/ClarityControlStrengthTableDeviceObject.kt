/*
 * Wraps an array of clarity control strengths under a fixed device object id, with a selector
 * derived from the array length and starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ClarityControlStrengthTableDeviceObject(
  public override val content: Array<AbsoluteStrength>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<AbsoluteStrength> {
  public override val id: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE

  /**
   * Evaluated once at construction, so four strengths at offset 0 give ElementSelector(4, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
