/*
 * Wraps an array of program transition log entries as an array device object tagged with a fixed
 * device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ProgramTransitionLogTableDeviceObject(
  public override val content: Array<ProgramTransitionLogEntry>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ProgramTransitionLogEntry> {
  public override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE

  /**
   * Derived once from content.size and initialElementOffset; e.g. 4 entries at the default offset
   * 0 give ElementSelector(4, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
