/*
 * Wraps an array of charging period time records under a fixed device object id and derives an
 * element selector from their count and starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ChargingPeriodsTimeTableDeviceObject(
  public override val content: Array<ChargingPeriodsTime>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ChargingPeriodsTime> {
  public override val id: DeviceObjectId = DeviceObjectId.CHARGING_PERIODS_TIME_TABLE

  /**
   * Computed once, so an empty array gives ElementSelector(0, initialElementOffset).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
