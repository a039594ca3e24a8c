package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class HfpSupportWideBandSpeechDeviceObject(
  public override val content: HfpSupportWideBandSpeech,
) : SingularDeviceObject {
  public override val id: DeviceObjectId = DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH
}
