/*
 * Wraps a run of DataLoggingSlotCorrection rows as an array device object, with a fixed table id
 * and an offset that defaults to 0.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DataLoggingSlotCorrectionTableDeviceObject(
  public override val content: Array<DataLoggingSlotCorrection>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotCorrection> {
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE

  /**
   * Because content is an Array, data class equality compares it by reference.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
