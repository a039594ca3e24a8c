/*
 * Packs IntervalLoggingStepCount entries as an array device object with a fixed id and a selector
 * over them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingStepCountTableDeviceObject(
  public override val content: Array<IntervalLoggingStepCount>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingStepCount> {
  /**
   * Fixed; only the array and its offset differ between instances.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE

  /**
   * Computed once from content.size, then the offset, e.g. 2 entries at offset 0 give
   * ElementSelector(2, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
