/*
 * Wraps an array of UsageLoggingSlotAllocation entries, each two one-byte foreign keys, as an
 * array device object with a fixed id and a selector.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingScenarioModelToSlotTableDeviceObject(
  public override val content: Array<UsageLoggingSlotAllocation>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsageLoggingSlotAllocation> {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE

  /**
   * Uses element count, not bytes: 4 allocations at offset 2 give ElementSelector(4, 2), though
   * they serialize to 8 bytes.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
