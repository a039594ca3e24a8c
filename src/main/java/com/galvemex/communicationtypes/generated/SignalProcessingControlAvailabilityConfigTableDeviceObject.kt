/*
 * Wraps rows of SignalProcessingControlAvailabilityConfig, two bytes each when serialized, as an
 * array device object. The id is fixed, and the selector comes from the row count and the initial
 * element offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// Written in the shape of the generated table objects
@Serializable
public data class SignalProcessingControlAvailabilityConfigTableDeviceObject(
  public override val content: Array<SignalProcessingControlAvailabilityConfig>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<SignalProcessingControlAvailabilityConfig> {
  public override val id: DeviceObjectId = DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE

  /**
   * With three rows starting at offset 2, this is ElementSelector(3, 2).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
