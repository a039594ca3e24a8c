/*
 * Wraps DataLoggingSlotUsage rows as an array device object, paired with initialElementOffset,
 * which is 0 unless given.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingSlotUsageTableDeviceObject(
  public override val content: Array<DataLoggingSlotUsage>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotUsage> {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE

  /**
   * Computed once from the row count: for example, an empty array at offset 7 gives
   * ElementSelector(0, 7).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
