/*
 * Pairs one SetCiDigitalListeningCheckModeAction with its fixed device object id, so callers build
 * it from the action alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetCiDigitalListeningCheckModeActionDeviceObject(
  public override val content: SetCiDigitalListeningCheckModeAction,
) : SingularDeviceObject {
  /**
   * The id is a body property, so copy and equals ignore it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION
}
