/*
 * Wraps an array of HdSituation entries under a fixed table id. Its element selector is derived
 * from the array size and an offset that defaults to 0.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HdSituationTableDeviceObject(
  public override val content: Array<HdSituation>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<HdSituation> {
  public override val id: DeviceObjectId = DeviceObjectId.HD_SITUATION_TABLE

  /**
   * Fixed at construction. For example, 5 situations with offset 1 produce ElementSelector(5, 1).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
