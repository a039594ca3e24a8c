/*
 * Holds live streaming time per audio source as Long values, converted from either of two
 * generated usage records through the secondary constructors. Any source a record lacks keeps its
 * default of 0.
 */
package com.galvemex.health.utils

import com.galvemex.communicationtypes.generated.LiveStreamingUsage
import com.galvemex.communicationtypes.generated.LiveStreamingUsageV2

@ConsistentCopyVisibility
data class SAMLiveStreamingTime private constructor(
  val mediaStreamer: Long = 0,
  val bleAudioBroadcast: Long = 0,
  val btA2dp: Long = 0,
  val btHfpPhone: Long = 0,
  val btHfpVoiceAssistance: Long = 0,
  val rogerSchool: Long = 0,
  val rogerAdult: Long = 0,
  val airstreamMic: Long = 0,
) {
  /**
   * LiveStreamingUsage has no BLE audio broadcast value, so bleAudioBroadcast stays 0.
   */
  constructor(value: LiveStreamingUsage) : this(
    mediaStreamer = value.mediaStreamer,
    btA2dp = value.btA2dp,
    btHfpPhone = value.btHfpPhone,
    btHfpVoiceAssistance = value.btHfpVoiceAssistant,
    rogerSchool = value.rogerSchool,
    rogerAdult = value.rogerAdult,
    airstreamMic = value.airstreamMic,
  )

  constructor(value: LiveStreamingUsageV2) : this(
    mediaStreamer = value.mediaStreamer,
    bleAudioBroadcast = value.bleAudioBroadcast,
    btA2dp = value.btA2dp,
    btHfpPhone = value.btHfpPhone,
    btHfpVoiceAssistance = value.btHfpVoiceAssistant,
    rogerSchool = value.rogerSchool,
    rogerAdult = value.rogerAdult,
    airstreamMic = value.airstreamMic,
  )
}
