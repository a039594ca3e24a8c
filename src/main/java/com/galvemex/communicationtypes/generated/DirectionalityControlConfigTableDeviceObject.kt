/*
 * Wraps an array of DirectionalityControlTypeBox elements with a fixed object id and a selector
 * built from that array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class DirectionalityControlConfigTableDeviceObject(
  public override val content: Array<DirectionalityControlTypeBox>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<DirectionalityControlTypeBox> {
  /**
   * Every instance has this id, whatever the content.
   */
  public override val id: DeviceObjectId = DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE

  /**
   * Set once at construction. For example, three elements with the default offset give
   * ElementSelector(3, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
