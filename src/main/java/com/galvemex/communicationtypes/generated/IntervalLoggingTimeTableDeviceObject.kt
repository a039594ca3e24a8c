/*
 * Packs IntervalLoggingTime entries as an array device object with a fixed id and a selector over
 * them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingTimeTableDeviceObject(
  public override val content: Array<IntervalLoggingTime>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingTime> {
  /**
   * The same for every instance; only content and offset vary.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE

  /**
   * Computed once from the count and offset, e.g. 8 entries at offset 0 give ElementSelector(8,
   * 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
