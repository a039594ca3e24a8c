/*
 * Wraps an array of UsageLoggingCorrection entries as an array device object, with a fixed id and
 * a selector built from the array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingCorrectionTableDeviceObject(
  public override val content: Array<UsageLoggingCorrection>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsageLoggingCorrection> {
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE

  /**
   * Set at construction, so an empty array at the default offset gives ElementSelector(0, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
