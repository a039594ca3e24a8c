/*
 * Wraps a run of DataLoggingSlotAdjustment rows as an array device object. The table id is fixed,
 * and initialElementOffset defaults to 0.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingSlotAdjustmentTableDeviceObject(
  public override val content: Array<DataLoggingSlotAdjustment>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotAdjustment> {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE

  /**
   * Computed once at construction: for example, 3 rows at offset 4 give ElementSelector(3, 4).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
