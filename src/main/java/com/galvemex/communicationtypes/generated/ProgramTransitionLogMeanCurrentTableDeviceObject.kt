/*
 * Wraps an array of mean current entries as an array device object tagged with a fixed device
 * object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ProgramTransitionLogMeanCurrentTableDeviceObject(
  public override val content: Array<ProgramTransitionLogMeanCurrentEntry>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry> {
  public override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE

  /**
   * Built once from the content length and initialElementOffset; e.g. 3 entries at offset 5 give
   * ElementSelector(3, 5).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
