/*
 * Wraps an array of VolumeRange entries as an array device object tagged X_DOM_EQ_RANGE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class XDomEqRangeDeviceObject(
  public override val content: Array<VolumeRange>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<VolumeRange> {
  public override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ_RANGE

  /**
   * It is not a constructor parameter, so it is recomputed from content size and offset and stays
   * out of equals and hashCode.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
