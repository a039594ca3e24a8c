/*
 * Wraps HeartRateMeasurementsTemperatureTable rows as an array device object under a fixed id. Its
 * selector pairs the number of rows with an optional starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HeartRateMeasurementsTemperatureTableDeviceObject(
  public override val content: Array<HeartRateMeasurementsTemperatureTable>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<HeartRateMeasurementsTemperatureTable> {
  /**
   * Set in the body rather than taken as a parameter, so the id cannot differ between instances.
   */
  public override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE

  /**
   * For example, 6 rows at the default offset give ElementSelector(6, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
