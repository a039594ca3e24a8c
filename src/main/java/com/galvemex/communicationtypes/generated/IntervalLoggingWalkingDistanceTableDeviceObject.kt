/*
 * Packs IntervalLoggingWalkingDistance entries as an array device object with a fixed id and a
 * selector over them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingWalkingDistanceTableDeviceObject(
  public override val content: Array<IntervalLoggingWalkingDistance>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingWalkingDistance> {
  /**
   * The same for every instance, whatever the content or offset.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE

  /**
   * Computed once at construction, e.g. 5 elements at offset 20 give ElementSelector(5, 20); later
   * reads return this same value.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
