/*
 * Wraps an array of UsageLoggingAdjustments as an array device object, with a fixed id and an
 * element selector built from the array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingAdjustmentsTableDeviceObject(
  public override val content: Array<UsageLoggingAdjustments>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsageLoggingAdjustments> {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE

  /**
   * Built once at construction from content size and offset, e.g. 3 elements at offset 5 give
   * ElementSelector(3, 5).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
