/*
 * Pairs DynamicServiceStateDescriptor entries with the HFP_SERVICE_STATE_TABLE id and a selector
 * built from their count and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HfpServiceStateTableDeviceObject(
  public override val content: Array<DynamicServiceStateDescriptor>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DynamicServiceStateDescriptor> {
  public override val id: DeviceObjectId = DeviceObjectId.HFP_SERVICE_STATE_TABLE

  /**
   * Set once per instance from content.size, so copy() with new content recomputes it; three
   * entries at offset 2 give ElementSelector(3, 2).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
