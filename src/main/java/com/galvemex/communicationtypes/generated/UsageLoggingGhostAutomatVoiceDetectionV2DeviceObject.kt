/*
 * Wraps one UsageLoggingGhostAutomatVoiceDetectionV2 value as a singular device object under a
 * fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject(
  public override val content: UsageLoggingGhostAutomatVoiceDetectionV2,
) : SingularDeviceObject {
  /**
   * Fixed for every instance, and a separate constant from the non-V2 object's id.
   */
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2
}
