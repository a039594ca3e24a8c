/*
 * Holds per-source streaming-time counters in a single shape, filled from either the V2 or the V3
 * interval-logging usage message. The primary constructor is private, so callers go through the
 * secondary constructors, which copy the fields that have the same names.
 */
package com.galvemex.health.utils

import com.galvemex.communicationtypes.generated.IntervalLoggingStreamingUsageV2
import com.galvemex.communicationtypes.generated.IntervalLoggingStreamingUsageV3

/**
 * Every counter defaults to 0, so any source a message version does not report reads as zero.
 */
data class SAMIntervalLoggingStreamingTime private constructor(
    val mediaStreamer: Int = 0,
    val bleAudioBroadcast: Int = 0,
    val btA2dp: Int = 0,
    val btHfpPhone: Int = 0,
    val btHfpVoiceAssistant: Int = 0,
    val rogerSchool: Int = 0,
    val rogerAdult: Int = 0,
    val airstreamMic: Int = 0,
) {

    /**
     * V2 has no BLE audio broadcast field, so bleAudioBroadcast stays 0.
     */
    constructor(value: IntervalLoggingStreamingUsageV2): this(
        mediaStreamer = value.mediaStreamer,
        btA2dp = value.btA2dp,
        btHfpPhone = value.btHfpPhone,
        btHfpVoiceAssistant = value.btHfpVoiceAssistant ,
        rogerSchool = value.rogerSchool,
        rogerAdult = value.rogerAdult,
        airstreamMic = value.airstreamMic
    )

    /**
     * V3 adds bleAudioBroadcast and otherwise copies the same fields as V2.
     */
    constructor(value: IntervalLoggingStreamingUsageV3): this(
        mediaStreamer = value.mediaStreamer,
        bleAudioBroadcast = value.bleAudioBroadcast,
        btA2dp = value.btA2dp,
        btHfpPhone = value.btHfpPhone,
        btHfpVoiceAssistant = value.btHfpVoiceAssistant ,
        rogerSchool = value.rogerSchool,
        rogerAdult = value.rogerAdult,
        airstreamMic = value.airstreamMic
    )
}
