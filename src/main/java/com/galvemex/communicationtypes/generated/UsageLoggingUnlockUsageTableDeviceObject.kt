/*
 * Wraps a run of UsageLoggingUnlockUsage records as an array device object, pairing them with a
 * fixed identifier and a selector derived from the records and their offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingUnlockUsageTableDeviceObject(
  public override val content: Array<UsageLoggingUnlockUsage>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsageLoggingUnlockUsage> {
  /**
   * Same for every instance, whatever the content holds.
   */
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE

  /**
   * Computed once at construction; three records at offset 5 give ElementSelector(3, 5).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
