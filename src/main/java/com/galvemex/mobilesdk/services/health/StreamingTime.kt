package com.galvemex.mobilesdk.services.health

/**
 * Streaming statistics summarizes the time spent in different streaming
 * modes.
 *
 * @property [mediaStreamer] Time in seconds listening to Media Streamer audio.
 * @property [btA2dp] Time in seconds listening to Bluetooth A2DP audio.
 * @property [btHfpPhone] Time in seconds listening to Bluetooth HFP phone.
 * @property [btHfpVoiceAssistance] Time in seconds listening to Bluetooth HFP voice assistance audio.
 * @property [rogerSchool] Time in seconds listening to Roger Select Microphone from a school
 *   scenario.
 * @property [rogerAdult] Time in seconds listening to Roger Select Microphone from an adult
 *   scenario.
 * @property [airstreamMic] Time in seconds listening to the airstream microphone.
 * @property [bleAudioBroadcast] Time in seconds listening to BLE audio broadcast. `Default: 0`.
 */
data class StreamingTime(
    val mediaStreamer: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
    val bleAudioBroadcast: Int = 0
) : HealthValue
