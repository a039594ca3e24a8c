/*
 * Wraps a ProgramInstanceKey array as the PROGRAM_INSTANCE_KEY_TABLE device object, addressed
 * through an element selector.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ProgramInstanceKeyTableDeviceObject(
  public override val content: Array<ProgramInstanceKey>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ProgramInstanceKey> {
  public override val id: DeviceObjectId = DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE

  /**
   * Built from content.size and the offset, so three keys at default offset 0 give
   * ElementSelector(3, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
