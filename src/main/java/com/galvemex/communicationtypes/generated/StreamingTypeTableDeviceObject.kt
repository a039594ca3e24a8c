/*
 * Wraps an array of StreamingTypeBox entries as an array device object under the
 * STREAMING_TYPE_TABLE id, with a selector built from the array length and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class StreamingTypeTableDeviceObject(
  public override val content: Array<StreamingTypeBox>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<StreamingTypeBox> {
  public override val id: DeviceObjectId = DeviceObjectId.STREAMING_TYPE_TABLE

  /**
   * Set once at construction from the element count and the offset; for example, three boxes with
   * offset 2 give ElementSelector(3, 2).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
