/*
 * Carries IntervalLoggingDirectionalityEngagement records, 7 bytes each when serialized, as one
 * array device object with a fixed id and a selector.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingDirectionalityEngagementTableDeviceObject(
  public override val content: Array<IntervalLoggingDirectionalityEngagement>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingDirectionalityEngagement> {
  /**
   * Constant for the class, since it lives in the body and not in the constructor.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE

  /**
   * Uses the array length and initialElementOffset; one record at offset 10 gives
   * ElementSelector(1, 10).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
