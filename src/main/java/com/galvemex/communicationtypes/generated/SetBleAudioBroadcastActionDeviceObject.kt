package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetBleAudioBroadcastActionDeviceObject(
  public override val content: BleSetAudioBroadcastAction,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION
}
