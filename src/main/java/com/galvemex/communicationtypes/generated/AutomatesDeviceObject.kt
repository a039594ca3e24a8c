/*
 * Holds an array of Automat entries as an array device object tagged AUTOMATES, with a selector
 * derived from the array length and initialElementOffset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AutomatesDeviceObject(
  public override val content: Array<Automat>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<Automat> {
  public override val id: DeviceObjectId = DeviceObjectId.AUTOMATES

  /**
   * Computed once at construction, e.g. four automats with the default offset pass (4, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
