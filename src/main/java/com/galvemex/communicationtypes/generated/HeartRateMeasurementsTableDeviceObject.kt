/*
 * Wraps HeartRateMeasurementsTable rows as one array device object with a fixed id. The element
 * selector combines the row count with a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateMeasurementsTableDeviceObject(
  public override val content: Array<HeartRateMeasurementsTable>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<HeartRateMeasurementsTable> {
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE

  /**
   * Built once from content.size. For example, 10 rows with initialElementOffset 20 give
   * ElementSelector(10, 20).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
