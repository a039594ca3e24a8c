/*
 * Holds ExceptionLogItem records as one array device object, with a selector built from the record
 * count and starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ExceptionLogDeviceObject(
  public override val content: Array<ExceptionLogItem>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ExceptionLogItem> {
  /**
   * This fixed id sets it apart from the separate exception log status object.
   */
  public override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG

  /**
   * Computed at construction: two items at offset 6 give ElementSelector(2, 6).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
