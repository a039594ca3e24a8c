/*
 * Wraps an array of UsagePeriodsUnixTimeOfBoot entries as an array device object under the
 * usage-periods boot-time table id, deriving its selector from the entry count and
 * initialElementOffset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsagePeriodsUnixTimeOfBootTableDeviceObject(
  public override val content: Array<UsagePeriodsUnixTimeOfBoot>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsagePeriodsUnixTimeOfBoot> {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE

  /**
   * The offset defaults to 0, so 5 entries give ElementSelector(5, 0). Because it is stored once,
   * rebuilding with copy() is needed to change it.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
