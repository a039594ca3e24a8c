/*
 * Pairs ImplantImpedanceMeasurementData records with the IMPLANT_IMPEDANCE_MEASUREMENT_DATA id and
 * a selector built from their count and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ImplantImpedanceMeasurementDataDeviceObject(
  public override val content: Array<ImplantImpedanceMeasurementData>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ImplantImpedanceMeasurementData> {
  public override val id: DeviceObjectId = DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA

  /**
   * Count goes first and offset second: an empty array with the default offset gives
   * ElementSelector(0, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
