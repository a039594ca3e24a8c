/*
 * Wraps IntervalLoggingConversationalClassificationV2 records, 10 bytes each when serialized, as
 * an array device object with a fixed id and a selector over them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingConversationalClassificationTableV2DeviceObject(
  public override val content: Array<IntervalLoggingConversationalClassificationV2>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingConversationalClassificationV2> {
  /**
   * Same for every instance; no constructor argument sets it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2

  /**
   * Built at construction, and copy() rebuilds it along with new content; six records at offset 0
   * give ElementSelector(6, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
