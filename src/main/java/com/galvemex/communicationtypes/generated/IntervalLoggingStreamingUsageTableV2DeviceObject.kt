/*
 * Packs IntervalLoggingStreamingUsageV2 entries as an array device object with a fixed id and a
 * selector over them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingStreamingUsageTableV2DeviceObject(
  public override val content: Array<IntervalLoggingStreamingUsageV2>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingStreamingUsageV2> {
  /**
   * Uses the V2 table id, which keeps it apart from the V3 table object.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2

  /**
   * Computed once from count and offset, e.g. 6 entries at offset 12 give ElementSelector(6, 12).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
