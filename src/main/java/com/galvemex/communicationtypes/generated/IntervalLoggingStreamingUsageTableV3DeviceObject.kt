/*
 * Packs IntervalLoggingStreamingUsageV3 entries as an array device object with a fixed id and a
 * selector over them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingStreamingUsageTableV3DeviceObject(
  public override val content: Array<IntervalLoggingStreamingUsageV3>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingStreamingUsageV3> {
  /**
   * Uses the V3 table id, which keeps it apart from the V2 table object.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3

  /**
   * Computed once from count and offset, e.g. 1 entry at offset 3 gives ElementSelector(1, 3).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
