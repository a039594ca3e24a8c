/*
 * Wraps ValidityBox elements as one array object with a constant id and a selector built from the
 * array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class Dm30DeviceTableDeviceObject(
  public override val content: Array<ValidityBox>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ValidityBox> {
  /**
   * Every instance has this id.
   */
  public override val id: DeviceObjectId = DeviceObjectId.DM30_DEVICE_TABLE

  /**
   * An empty array with the default offset gives ElementSelector(0, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
