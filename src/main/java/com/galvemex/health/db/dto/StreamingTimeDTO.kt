/*
 * Carries one Int per streaming source, such as A2DP, HFP phone, Roger and Airstream mic. Its
 * toString prints every value without redaction.
 */
package com.galvemex.health.db.dto

data class StreamingTimeDTO(
  val mediaStreamer: Int,
  val bleAudioBroadcast: Int,
  val btA2dp: Int,
  val btHfpPhone: Int,
  val btHfpVoiceAssistance: Int,
  val rogerSchool: Int,
  val rogerAdult: Int,
  val airstreamMic: Int
) {

  /**
   * Builds the same text a generated data class toString would produce; the local vals only shadow
   * the properties.
   */
  override fun toString(): String {
    val mediaStreamer = mediaStreamer
    val bleAudioBroadcast = bleAudioBroadcast
    val btA2dp = btA2dp
    val btHfpPhone = btHfpPhone
    val btHfpVoiceAssistance = btHfpVoiceAssistance
    val rogerSchool = rogerSchool
    val rogerAdult = rogerAdult
    val airstreamMic = airstreamMic
    return "StreamingTimeDTO(mediaStreamer=$mediaStreamer, bleAudioBroadcast=$bleAudioBroadcast, btA2dp=$btA2dp, btHfpPhone=$btHfpPhone, btHfpVoiceAssistance=$btHfpVoiceAssistance, rogerSchool=$rogerSchool, rogerAdult=$rogerAdult, airstreamMic=$airstreamMic)"
  }
}
