/*
 * Pairs a ClassifierClassToProgramTypeMapping payload with one fixed identifier, so callers build
 * it from content alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class GhostAutomatClassToProgramTypeMappingDeviceObject(
  public override val content: ClassifierClassToProgramTypeMapping,
) : SingularDeviceObject {
  /**
   * Set in the body, so callers cannot pass another id.
   */
  public override val id: DeviceObjectId = DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING
}
