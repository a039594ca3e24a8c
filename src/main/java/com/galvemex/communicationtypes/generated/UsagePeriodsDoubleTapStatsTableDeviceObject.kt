/*
 * Wraps a run of DoubleTapStats records as an array device object, pairing them with a fixed
 * identifier and a selector derived from the records and their offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsagePeriodsDoubleTapStatsTableDeviceObject(
  public override val content: Array<DoubleTapStats>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DoubleTapStats> {
  /**
   * Same for every instance, whatever the content holds.
   */
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE

  /**
   * Computed once at construction; an empty array at offset 4 gives ElementSelector(0, 4).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
