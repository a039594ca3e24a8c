/*
 * Wraps an array of ClassifierClassToSituationMapping elements as an array device object tagged
 * AUTOMAT_CLASS_TO_SITUATION_MAPPING, with a selector built from the array length and
 * initialElementOffset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AutomatClassToSituationMappingDeviceObject(
  public override val content: Array<ClassifierClassToSituationMapping>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ClassifierClassToSituationMapping> {
  public override val id: DeviceObjectId = DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING

  /**
   * Computed once at construction from content.size and the offset, e.g. two mappings with offset
   * 5 pass (2, 5); the offset defaults to 0.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
