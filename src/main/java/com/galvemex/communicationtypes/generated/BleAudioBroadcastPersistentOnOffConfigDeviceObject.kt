/*
 * Wraps one BleAudioBroadcastPersistentOnOffConfig as a singular device object tagged with a fixed
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BleAudioBroadcastPersistentOnOffConfigDeviceObject(
  public override val content: BleAudioBroadcastPersistentOnOffConfig,
) : SingularDeviceObject {
  /**
   * Declared in the body, so data-class equals, copy and toString ignore it.
   */
  public override val id: DeviceObjectId = DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG
}
