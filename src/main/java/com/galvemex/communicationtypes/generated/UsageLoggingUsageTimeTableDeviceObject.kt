/*
 * Wraps a run of UsageLoggingUsageTime records as an array device object, pairing them with a
 * fixed identifier and a selector derived from the records and their offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingUsageTimeTableDeviceObject(
  public override val content: Array<UsageLoggingUsageTime>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsageLoggingUsageTime> {
  /**
   * Same for every instance, whatever the content holds.
   */
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE

  /**
   * Computed once at construction; two records with the offset omitted give ElementSelector(2, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
