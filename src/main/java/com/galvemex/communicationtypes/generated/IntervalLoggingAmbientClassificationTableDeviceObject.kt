/*
 * Presents IntervalLoggingAmbientClassification records, 8 bytes each when serialized, as one
 * array device object tagged with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingAmbientClassificationTableDeviceObject(
  public override val content: Array<IntervalLoggingAmbientClassification>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingAmbientClassification> {
  /**
   * Declared in the body, not as a constructor parameter, so neither callers nor copy() can set
   * it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE

  /**
   * Follows content.size, so it always matches the array passed in; two records at offset 3 give
   * ElementSelector(2, 3).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
